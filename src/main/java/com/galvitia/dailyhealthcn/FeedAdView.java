/*
 * Hosts one native express feed ad inside a FrameLayout that Flutter embeds as a platform view. On
 * creation it posts work to the main thread. That work takes a preloaded ad from FeedAdPool, waits
 * briefly for an in-flight preload, or falls back to a realtime SDK load. A chosen ad gets its
 * listeners bound, is rendered and is attached to the container. Its height is then measured with
 * bounded retries and a render-size fallback. Height and close events go to Flutter over
 * PangleAdPlugin.channelRef, keyed by viewId, while isDisposed and dispose() stop further work and
 * destroy the ad.
 */
package com.galvitia.dailyhealthcn;

import kotlin.jvm.functions.Function1;

import ads.FeedAdDislikeListener;
import ads.FeedAdInteractionListener;
import ads.FeedAdLoadListener;
import ads.FeedAdPool;
import ads.ObjectIdUtil;
import ads.PendingAdRequest;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import util.AppLogger;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class FeedAdView implements PlatformView {
    private static final String TAG = "FeedAdView";
    /**
     * Longest time a new view waits for an in-flight pool preload before loading on its own.
     */
    private static final long PRELOAD_WAIT_MS = 1500L;
    /**
     * With 200 ms between tries and 8 retries after the first attempt, measuring gives up after
     * about 1.6 s and switches to fallbackHeightDp.
     */
    private static final long MEASURE_RETRY_DELAY_MS = 200L;
    private static final int MEASURE_MAX_ATTEMPT = 8;
    public static final ObjectIdUtil Companion = new ObjectIdUtil();

    private final Context context;
    private final String adUnitId;
    private final float widthDp;
    /**
     * Flutter 端传来的 viewId，回调 Flutter 时用于定位对应的 FeedAdWidget。
     */
    public final String viewId;
    private final FrameLayout container;
    public final Handler mainHandler;
    public TTNativeExpressAd feedAd;
    private boolean isDisposed;
    /**
     * Last height sent to Flutter; postHeightDp only sends values more than 1 dp above it, and
     * destroyCurrentAd resets it to 0.
     */
    private float reportedHeightDp;
    /** 当前测量重试次数；view attach 后由 {@link #attachFeedView()} 复位为 0。 */
    public int measureAttempt;
    /**
     * Read only by fallbackHeightDp, which works out whether the width is in dp or px before
     * trusting the height.
     */
    public float renderWidth;
    public float renderHeight;

    /**
     * 登记到预拉取池的回调；{@link #dispose()} 时据此从等待队列中取消。
     */
    private Function1 preloadCallback;

    public FeedAdView(Context context, String adUnitId, float widthDp, String viewId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.widthDp = widthDp;
        this.viewId = viewId;
        this.container = new FrameLayout(context);
        this.mainHandler = new Handler(Looper.getMainLooper());

        // An empty unit id means no load is ever started, so the container stays empty for the
        // life of the view.
        if (adUnitId.isEmpty()) {
            Log.w(TAG, "adUnitId is empty, skip feed ad load");
            return;
        }

        // Posted rather than called directly, so the pool lookup and any resulting render run on
        // the main thread after construction returns.
        mainHandler.post(this::takeCachedOrLoad);
    }

    public static void takeCachedOrLoadFor(FeedAdView view) {
        view.takeCachedOrLoad();
    }

    /**
     * 优先消费预拉取池中的缓存广告；命中后立即渲染。
     * 池子正在预加载时登记等待（最多 PRELOAD_WAIT_MS），否则直接实时加载。
     */
    private void takeCachedOrLoad() {
        if (isDisposed) return;
        // One callback handles every outcome: a pooled ad, a null from a failed or empty preload,
        // and a null from the wait timeout. If the view was disposed meanwhile, a delivered ad is
        // destroyed instead of kept.
        Function1 newCallback = result -> {
            TTNativeExpressAd ad = (TTNativeExpressAd) result;
            if (isDisposed) {
                FeedAdPool.destroyAd(ad);
            } else if (ad != null) {
                Log.i(TAG, "Use preloaded feed ad");
                // attachFeedView reads feedAd rather than its argument, so feedAd must be assigned
                // before bindAndRender.
                feedAd = ad;
                bindAndRender(ad);
                // After consuming a pooled ad, asks the pool to preload again for this width.
                FeedAdPool.preload(widthDp, adUnitId);
            } else {
                Log.i(TAG, "Preload miss or failed, fallback to realtime load");
                loadFeedAd();
            }
            // Cleared after any outcome so dispose() does not try to cancel a request that has
            // already been served.
            preloadCallback = null;
            return Unit.INSTANCE;
        };
        preloadCallback = newCallback;

        TTNativeExpressAd cached = FeedAdPool.takeCachedAd(widthDp);
        if (cached != null) {
            newCallback.invoke(cached);
            return;
        }
        // 等待超时：撤销登记并退回实时加载
        Runnable timeoutTask = () -> {
            // Removes the queued request before falling back, so the pool no longer holds this
            // callback.
            FeedAdPool.cancelPendingRequest(newCallback);
            newCallback.invoke(null);
        };
        boolean preloading;
        // Reading preloadInFlight and enqueuing happen inside one block on FeedAdPool.lock, so
        // other code holding that lock cannot change the flag between the check and the add.
        synchronized (FeedAdPool.lock) {
            preloading = FeedAdPool.preloadInFlight;
            if (preloading) {
                FeedAdPool.pendingRequests.add(new PendingAdRequest(widthDp, newCallback, timeoutTask));
            }
        }
        if (!preloading) {
            // No preload running: fall straight through to a realtime load.
            newCallback.invoke(null);
            return;
        }
        // The timer runs on the pool's handler; if it fires first, timeoutTask cancels the request
        // and falls back to loading.
        FeedAdPool.mainHandler.postDelayed(timeoutTask, PRELOAD_WAIT_MS);
    }

    /**
     * 绑定交互与 dislike 监听并渲染，然后把广告视图挂到容器上。
     */
    public void bindAndRender(TTNativeExpressAd ad) {
        Log.i(TAG, "bindAndRender: ad=" + ObjectIdUtil.identityHex(ad) + " viewId=" + viewId);
        // Listeners are set before render() so they are in place for any callback that rendering
        // triggers.
        ad.setExpressInteractionListener(new FeedAdInteractionListener(this));
        bindDislike(ad);
        ad.render();
        attachFeedView();
    }

    /**
     * 把广告视图挂到 container 上（已挂在 container 下时跳过 addView），
     * 并每次都安排一次高度测量。
     */
    public void attachFeedView() {
        TTNativeExpressAd ad = feedAd;
        if (ad == null) return;
        View child = ad.getExpressAdView();
        if (child == null) return;
        Log.i(TAG, "attachFeedView: viewId=" + viewId + " ad=" + ObjectIdUtil.identityHex(ad) + " view=" + ObjectIdUtil.identityHex(child) + " viewParent=" + (child.getParent() != null ? ObjectIdUtil.identityHex(child.getParent()) : null) + " container=" + ObjectIdUtil.identityHex(container));
        // A child already in the container is left alone, so repeated calls keep measureAttempt
        // and only re-measure; a new child replaces whatever the container held.
        if (child.getParent() != container) {
            container.removeAllViews();
            // Width fills the container and height wraps the ad content, which is what the later
            // measurement reads.
            container.addView(child, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            measureAttempt = 0;
        }
        scheduleMeasureIntrinsicHeight(child);
    }

    /**
     * 给 feedAd 注册 dislike 回调。
     *
     * <p>setDislikeCallback 要求 Activity context；不是 Activity 时只打日志，不阻断主流程。
     */
    private void bindDislike(TTNativeExpressAd ad) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            Log.w(TAG, "No Activity context, skip dislike binding (close button won't work)");
            return;
        }
        ad.setDislikeCallback(activity, new FeedAdDislikeListener(this));
    }

    /**
     * 销毁当前广告并通知 Flutter 端该广告已关闭；已 dispose 时不做任何事。
     */
    public void closeAd() {
        if (isDisposed) return;
        // Destroying first resets reportedHeightDp and empties the container before Flutter hears
        // of the close.
        destroyCurrentAd();
        try {
            MethodChannel channel = PangleAdPlugin.channelRef;
            if (channel != null) {
                channel.invokeMethod("onFeedAdClosed", MapsKt.mapOf(new Pair("viewId", viewId)));
            }
        } catch (Exception e) {
            AppLogger.logError("postFeedAdClosed failed: ", e.getMessage(), "PangleAdPlugin");
        }
    }

    private void loadFeedAd() {
        if (isDisposed) return;
        // Without an initialized SDK nothing is loaded and no retry is scheduled, so the view
        // stays empty.
        if (!TTAdSdk.isInitSuccess()) {
            Log.w(TAG, "Pangle SDK not initialized, skip feed ad load");
            return;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setAdCount(1)
                .setSupportDeepLink(true) //是否支持deepLink
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(widthDp, 0)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .build())
                .build();
        TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(container.getContext());
        ttan.loadNativeExpressAd(slot, new FeedAdLoadListener(this));
    }

    /**
     * 尝试测量出信息流广告的内容高度（px）。测量失败（view 缺失或尺寸非法）返回 0，
     * 调用方需做延后重试或兜底。
     */
    private int measureIntrinsicHeightPx(View child) {
        float density = container.getResources().getDisplayMetrics().density;
        if (density <= 0) return 0;
        // Example: 360 dp at density 3 gives an exact width of 1080 px, measured with
        // unconstrained height.
        int widthPx = (int) (widthDp * density);
        if (widthPx <= 0) return 0;
        int spec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY);
        int unspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int containerH;
        try {
            container.measure(spec, unspec);
            containerH = container.getMeasuredHeight();
        } catch (Exception e) {
            AppLogger.logError("measure container error: ", e.getMessage(), TAG);
            containerH = 0;
        }
        int childH;
        try {
            child.measure(spec, unspec);
            childH = child.getMeasuredHeight();
        } catch (Exception e) {
            AppLogger.logError("measure feed ad view error: ", e.getMessage(), TAG);
            childH = 0;
        }
        // The taller of container and child wins; either may be 0 if not yet laid out.
        int h = Math.max(containerH, childH);
        // Heights above twice the width count as invalid: with a 1080 px width, anything over 2160
        // px returns 0 and leads to a retry.
        if (h <= 0 || h > widthPx * 2) return 0;
        return h;
    }

    /**
     * 把 px 高度换算成 dp 后回传给 Flutter。
     */
    private void postHeightPx(int heightPx) {
        float density = container.getResources().getDisplayMetrics().density;
        if (density <= 0) return;
        // Example: 900 px at density 3 is posted as 300 dp.
        postHeightDp(heightPx / density);
    }

    /**
     * 把测量得到的广告高度（dp）回填给 Flutter Widget。
     *
     * <p>小于等于上一次回调值 + 1dp 时跳过，避免反复 setState 造成抖动。
     */
    private void postHeightDp(float heightDp) {
        // Example: after 300 dp was sent, 300.8 is dropped and 301.5 is sent; a smaller height is
        // never sent until the value is reset.
        if (heightDp <= reportedHeightDp + 1f) return;
        reportedHeightDp = heightDp;
        Log.i(TAG, "postFeedAdHeight: viewId=" + viewId + " heightDp=" + heightDp + " widthDp=" + widthDp);
        try {
            MethodChannel channel = PangleAdPlugin.channelRef;
            if (channel != null) {
                channel.invokeMethod("onFeedAdHeightChanged",
                        MapsKt.mapOf(new Pair("viewId", viewId), new Pair("heightDp", heightDp)));
            }
        } catch (Exception e) {
            AppLogger.logError("postFeedAdHeight failed: ", e.getMessage(), "PangleAdPlugin");
        }
    }

    /**
     * 测量始终拿不到合法高度时，根据渲染回调给出的 renderWidth / renderHeight 推断高度（dp）；
     * 推断结果不合理时返回 0。
     */
    private float fallbackHeightDp() {
        float density = container.getResources().getDisplayMetrics().density;
        if (density <= 0 || widthDp <= 0) return 0f;
        float rw = renderWidth;
        float rh = renderHeight;
        if (rw <= 0 || rh <= 0) return 0f;
        // renderWidth 可能是 dp 也可能是 px，先按与 widthDp 的比值判别单位。
        float ratio = rw / widthDp;
        if (ratio < 0.95f || ratio > 1.05f) {
            // 不明单位：试着按 px 再归一化一次
            if (ratio > 1.05f * density || ratio < 0.95f * density) return 0f;
            rh /= density;
        }
        // Accepted heights lie between 10% and 250% of the width, for example 36 to 900 dp for a
        // 360 dp width.
        if (rh <= 0 || rh > widthDp * 2.5f || rh < widthDp * 0.1f) return 0f;
        return rh;
    }

    public void destroyCurrentAd() {
        try {
            if (feedAd != null) feedAd.destroy();
        } catch (Exception e) {
            AppLogger.logError("Feed ad destroy error: ", e.getMessage(), TAG);
        }
        feedAd = null;
        // 重置高度缓存，避免下次加载信息流时被 postHeightDp 内部的 reportedHeightDp + 1f 阈值拦截。
        reportedHeightDp = 0f;
        // Emptying the container lets a later attachFeedView add a fresh child.
        container.removeAllViews();
    }

    /**
     * 测量广告高度并回传；拿不到时每隔 MEASURE_RETRY_DELAY_MS 重试，
     * 最多 MEASURE_MAX_ATTEMPT 次，之后用 fallbackHeightDp 兜底。
     */
    private void scheduleMeasureIntrinsicHeight(View child) {
        if (isDisposed) return;
        // Each call measures once; on failure it re-posts itself, so measureAttempt counts retries
        // across posts.
        int heightPx = measureIntrinsicHeightPx(child);
        if (heightPx > 0) {
            postHeightPx(heightPx);
            return;
        }
        if (measureAttempt < MEASURE_MAX_ATTEMPT) {
            measureAttempt = measureAttempt + 1;
            mainHandler.postDelayed(() -> scheduleMeasureIntrinsicHeight(child), MEASURE_RETRY_DELAY_MS);
            return;
        }
        // 所有尝试都无效时，用 fallbackHeightDp 兜底（依赖回调给的 renderWidth/Height），
        // 总比让 Flutter 端高度永远停在 0 好。
        float fallback = fallbackHeightDp();
        // A zero fallback posts nothing, so Flutter keeps the last height it was given.
        if (fallback > 0) postHeightDp(fallback);
    }

    @Override
    public void dispose() {
        // Set first so any callback already running sees the view as disposed and stops.
        isDisposed = true;
        // 清空 mainHandler 上待执行的任务（takeCachedOrLoad / scheduleMeasureIntrinsicHeight 的延迟重试）。
        mainHandler.removeCallbacksAndMessages(null);
        // 把自己从预拉取池的等待队列里排出去，之后的 ad 才不会再回传到已销毁视图。
        Function1 callback = preloadCallback;
        if (callback != null) {
            FeedAdPool.cancelPendingRequest(callback);
        }
        preloadCallback = null;
        // Done last; it also empties the container that getView returns.
        destroyCurrentAd();
    }

    @Override
    public View getView() {
        // The same container is returned for the whole life of the view, and ad views are swapped
        // inside it.
        return container;
    }
}
