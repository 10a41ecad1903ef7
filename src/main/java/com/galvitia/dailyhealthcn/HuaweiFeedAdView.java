/*
 * Hosts a native feed ad from the Huawei ads SDK inside a Flutter platform view. The constructor
 * posts a task to the main looper. The load path first reports an estimated height. It then takes
 * an ad from HuaweiFeedAdPool's cache, waits up to 8 s on a preload that is already running, or
 * falls back to a realtime NativeAdLoader request. Ads that arrive are bound by showAd into an
 * inflated NativeView, swapped into the container, and their measured height is reported in dp.
 * Most entry points check isDisposed, and an ad that arrives after dispose is destroyed instead of
 * shown.
 */
package com.galvitia.dailyhealthcn;

import kotlin.jvm.functions.Function1;

import util.AppLogger;

import ads.PendingNativeAdRequest;
import ads.HuaweiFeedAdViewCompanion;
import ads.HuaweiFeedAdViewTask;
import ads.HuaweiAdHelper;
import ads.HuaweiAdListener;
import ads.HuaweiFeedAdPool;
import ads.DeferredActionRunnable;
import ads.FeedVideoListener;

import handlers.NativeLoadedCallback;
import handlers.PreloadTimeoutRunnable;

import results.PreloadResultCallback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class HuaweiFeedAdView implements PlatformView {
   public static final HuaweiFeedAdViewCompanion Companion = new HuaweiFeedAdViewCompanion();
   private final Context context;
   private final String adUnitId;
   private final float widthDp;
   public final String viewId;
   private final FrameLayout container;
   private final Handler mainHandler;
   private NativeView nativeView;
   private NativeAd nativeAd;
   /**
    * Holds the callback while this view waits on a cached or preloaded ad. dispose uses it to
    * unregister from the pool, and handlePreloadResult clears it once the request is settled.
    */
   private Function1 preloadCallback;
   private boolean isDisposed;
   public boolean adClicked;
   private static final String TAG = "HuaweiFeedAdView";
   /**
    * Width-to-height ratio of the media area (16:9). applyMediaAspect works a height out of it.
    */
   private static final float MEDIA_ASPECT = 1.7777778F;
   private static final long PRELOAD_WAIT_MS = 8000L;
   private static final long DISPOSE_DESTROY_DELAY_MS = 300L;


   /**
    * Neither branch loads inside the constructor; the work runs on a later main-looper turn. The
    * task variant depends only on whether adUnitId is empty.
    */
   public HuaweiFeedAdView(Context context, String adUnitId, float widthDp, String viewId) {
      this.context = context;
      this.adUnitId = adUnitId;
      this.widthDp = widthDp;
      this.viewId = viewId;
      this.container = new FrameLayout(context);
      this.mainHandler = new Handler(Looper.getMainLooper());
      if (adUnitId.length() == 0) {
         Log.w("HuaweiFeedAdView", "adUnitId is empty, skip feed ad load");
         this.mainHandler.post(new HuaweiFeedAdViewTask(this, 0));
      } else {
         this.mainHandler.post(new HuaweiFeedAdViewTask(this, 1));
      }

   }

   /**
    * The height is reported from a probe layout before any ad is fetched, so a size is posted even
    * if no ad ever arrives.
    */
   private static final void initializeView(HuaweiFeedAdView view) {
      view.reportExpectedHeight();
      view.takeCachedOrLoad();
   }

   public static void startLoad(HuaweiFeedAdView view) {
      initializeView(view);
   }

   @Override
   public View getView() {
      return this.container;
   }

   @Override
   public void dispose() {
      // Set first so that late results, checked in handleLoadedAd and handlePreloadResult, see the
      // view as gone and destroy their ad instead of showing it.
      this.isDisposed = true;
      // This clears only this view's handler. The preload timeout posted on
      // HuaweiFeedAdPool.mainHandler is not removed by this call.
      this.mainHandler.removeCallbacksAndMessages(null);
      Function1 pendingCallback = this.preloadCallback;
      if (pendingCallback != null) {
         HuaweiFeedAdPool.removePending(pendingCallback);
      }

      this.preloadCallback = null;
      // The ad is detached from the fields before the container is cleared. Its destroy is posted
      // after removeCallbacksAndMessages, so that clearing cannot cancel it.
      NativeAd staleAd = this.nativeAd;
      this.nativeAd = null;
      this.nativeView = null;
      this.container.removeAllViews();
      // The detached ad is destroyed a little later, after the view has been released.
      if (staleAd != null) {
         this.mainHandler.postDelayed(new DeferredActionRunnable(0, staleAd), 300L);
      }

   }

   /**
    * Realtime load, used when neither the cache nor a preload supplied an ad. Results come back
    * through the two listeners built here, each given this view.
    */
   private final void loadFeedAd() {
      if (!this.isDisposed) {
         NativeAdLoader adLoader = (new NativeAdLoader.Builder(this.context, this.adUnitId)).setNativeAdLoadedListener(new NativeLoadedCallback(27, this)).setAdListener(new HuaweiAdListener(1, this)).setNativeAdOptions(HuaweiFeedAdPool.createAdConfiguration()).build();
         AdParam.Builder hmsAdParamBuilder = new AdParam.Builder();
         // Asks for a non-personalized ad (flag 1) when HuaweiAdHelper reports personalized ads
         // off, otherwise sends 0.
         adLoader.loadAd(hmsAdParamBuilder.setNonPersonalizedAd(!HuaweiAdHelper.isPersonalAdsEnabled(this.context) ? 1 : 0).build());
      }
   }

   private final void takeCachedOrLoad() {
      if (!this.isDisposed) {
         // Stored before any branch runs, so dispose can unregister it while it is still queued in
         // the pool.
         Function1 callback = new PreloadResultCallback(4, this);
         this.preloadCallback = callback;
         NativeAd cachedAd = HuaweiFeedAdPool.pollCachedAd();
         if (cachedAd != null) {
            callback.invoke(cachedAd);
         } else {
            // While a preload is running, wait for it and fall back to a realtime load on timeout.
            PreloadTimeoutRunnable timeoutAction = new PreloadTimeoutRunnable(29, callback);
            boolean preloading;
            // The preloading check and the add happen under the pool's lock, so they act as one
            // step against any other code holding that lock.
            synchronized (HuaweiFeedAdPool.lock) {
               preloading = HuaweiFeedAdPool.preloading;
               if (preloading) {
                  HuaweiFeedAdPool.pendingCallbacks.add(new PendingNativeAdRequest(callback, timeoutAction));
               }
            }

            if (preloading) {
               // The 8000 ms timeout is posted after the lock is released, on HuaweiFeedAdPool's
               // handler rather than this view's.
               HuaweiFeedAdPool.mainHandler.postDelayed(timeoutAction, 8000L);
            } else {
               // Null is the value handlePreloadResult treats as a preload miss.
               callback.invoke(null);
            }
         }

      }
   }

   /**
    * Builds a fresh view tree from hw_feed_ad for each ad and binds title, media, source and
    * call-to-action. It then replaces the container's content and reports the real height. Any
    * exception is reported as a render error plus a feed failure for this viewId and does not
    * propagate.
    */
   private final void showAd(NativeAd ad) {
      if (!this.isDisposed) {
         try {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View root = inflater.inflate(R.layout.hw_feed_ad, null);
            NativeView adView = root.findViewById(R.id.hw_native_view);
            MediaView mediaView = root.findViewById(R.id.ad_media);
            // The media height is fixed before layout, so the later measure includes the 16:9
            // media area.
            this.applyMediaAspect(mediaView);
            adView.setTitleView(root.findViewById(R.id.ad_title));
            adView.setMediaView(mediaView);
            adView.setAdSourceView(root.findViewById(R.id.ad_source));
            adView.setCallToActionView(root.findViewById(R.id.ad_call_to_action));
            View titleView = adView.getTitleView();
            TextView titleText = titleView instanceof TextView ? (TextView)titleView : null;
            if (titleText != null) {
               String title = ad.getTitle();
               titleText.setText(title == null ? "" : title);
            }

            mediaView.setMediaContent(ad.getMediaContent());
            String adSource = ad.getAdSource();
            if (adSource != null && adSource.length() != 0) {
               View adSourceView = adView.getAdSourceView();
               TextView adSourceText = adSourceView instanceof TextView ? (TextView)adSourceView : null;
               if (adSourceText != null) {
                  adSourceText.setText(adSource);
               }

               adView.getAdSourceView().setVisibility(0);
            } else {
               // INVISIBLE (4), not GONE, keeps the slot's space, so the layout height does not
               // depend on whether the ad has a source.
               adView.getAdSourceView().setVisibility(4);
            }

            String callToAction = ad.getCallToAction();
            if (callToAction != null && callToAction.length() != 0) {
               View callToActionView = adView.getCallToActionView();
               Button callToActionButton = callToActionView instanceof Button ? (Button)callToActionView : null;
               if (callToActionButton != null) {
                  callToActionButton.setText(callToAction);
               }

               adView.getCallToActionView().setVisibility(0);
            } else {
               // Same rule for the call-to-action button: it is hidden but still takes space.
               adView.getCallToActionView().setVisibility(4);
            }

            VideoOperator videoOperator = ad.getVideoOperator();
            if (videoOperator != null && videoOperator.hasVideo()) {
               videoOperator.setVideoLifecycleListener(new FeedVideoListener(this));
            }

            adView.setNativeAd(ad);
            root.findViewById(R.id.ad_close).setOnClickListener(it -> onCloseClicked(this, it));
            // nativeView is set only after every binding step above has succeeded.
            this.nativeView = adView;
            this.nativeAd = ad;
            this.container.removeAllViews();
            // MATCH_PARENT width and WRAP_CONTENT height, so the measured height follows the ad
            // content.
            this.container.addView(adView, new FrameLayout.LayoutParams(-1, -2));
            this.measureAndReportHeight();
         } catch (Exception e) {
            Log.e("HuaweiFeedAdView", "Show feed ad error: " + e.getMessage(), e);
            HuaweiAdHelper.postAdError(-1, "feed", "render error: " + e.getMessage());
            HuaweiAdHelper.postFeedAdFailed(this.viewId);
         }
      }
   }

   /**
    * Handles a realtime-load result. An ad arriving after dispose goes to the pool to be
    * destroyed. Otherwise any previous ad is destroyed first, and nativeAd is set before showAd,
    * so an ad whose render fails can still be reached by destroyCurrentAd and dispose.
    */
   private static final void handleLoadedAd(HuaweiFeedAdView view, NativeAd ad) {
      if (view.isDisposed) {
         HuaweiFeedAdPool.destroyAd(ad);
         return;
      }

      // An identity hash in hex tags the ad in logs, matching the log line used on the preload
      // path.
      String adHash = Integer.toHexString(System.identityHashCode(ad));
      Log.i("HuaweiFeedAdView", "Feed ad loaded: ad=" + adHash + " viewId=" + view.viewId);
      view.destroyCurrentAd();
      view.nativeAd = ad;
      view.showAd(ad);
   }

   public static void onFeedAdLoaded(HuaweiFeedAdView view, NativeAd ad) {
      handleLoadedAd(view, ad);
   }

   private static final void onCloseClicked(HuaweiFeedAdView view, View it) {
      Log.i("HuaweiFeedAdView", "Close button clicked: viewId=" + view.viewId);
      view.closeAd();
   }

   /**
    * Destroys the ad, then sends "onFeedAdClosed" with a {viewId: id} map to Flutter. Nothing is
    * sent when channelRef is null, and channel errors are logged rather than thrown.
    */
   public final void closeAd() {
      if (!this.isDisposed) {
         this.destroyCurrentAd();
         String closedViewId = this.viewId;

         try {
            MethodChannel channel = HuaweiAdPlugin.channelRef;
            if (channel != null) {
               channel.invokeMethod("onFeedAdClosed", MapsKt.mapOf(new Pair("viewId", closedViewId)));
            }
         } catch (Exception e) {
            AppLogger.logError("postFeedAdClosed failed: ", e.getMessage(), "HuaweiAdPlugin");
         }

      }
   }

   /**
    * Fields and container are cleared even when destroy throws, so the view drops its reference to
    * an ad whose destroy was attempted.
    */
   private final void destroyCurrentAd() {
      try {
         NativeAd currentAd = this.nativeAd;
         if (currentAd != null) {
            currentAd.destroy();
         }
      } catch (Exception e) {
         AppLogger.logError("Feed ad destroy error: ", e.getMessage(), "HuaweiFeedAdView");
      }

      this.nativeAd = null;
      this.nativeView = null;
      this.container.removeAllViews();
   }

   /**
    * Swallows and logs destroy errors, so a failing SDK call cannot break the caller's cleanup.
    */
   private static final void destroyAdInternal(NativeAd ad) {
      try {
         ad.destroy();
      } catch (Exception e) {
         AppLogger.logError("Feed ad destroy error: ", e.getMessage(), "HuaweiFeedAdView");
      }

   }

   public static void destroyDisposedAd(NativeAd ad) {
      destroyAdInternal(ad);
   }

   /**
    * Measures the rendered container at an exact pixel width with unbounded height, then converts
    * back to dp. For example, density 3 and a measured height of 900 px report 300 dp. Nothing is
    * reported when density, width or height is not positive.
    */
   private final void measureAndReportHeight() {
      if (!this.isDisposed) {
         float density = this.container.getResources().getDisplayMetrics().density;
         if (!(density <= 0.0F)) {
            // Truncating cast: 360 dp at density 2.75 gives 990 px.
            int widthPx = (int)(this.widthDp * density);
            if (widthPx > 0) {
               // EXACTLY for the width and UNSPECIFIED for the height, so the content decides its
               // own height.
               int widthSpec = View.MeasureSpec.makeMeasureSpec(widthPx, 1073741824);
               int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
               this.container.measure(widthSpec, heightSpec);
               int height = this.container.getMeasuredHeight();
               if (height > 0) {
                  float heightDp = (float)height / density;
                  String reportedViewId = this.viewId;
                  float reportedWidthDp = this.widthDp;
                  Log.i("HuaweiFeedAdView", "postFeedAdHeight: viewId=" + reportedViewId + " heightDp=" + heightDp + " widthDp=" + reportedWidthDp);
                  HuaweiAdHelper.postFeedAdHeight(heightDp, reportedViewId);
               }
            }
         }
      }
   }

   /**
    * Inflates the same layout as a throwaway probe that is never attached, sizes its media like a
    * real ad and measures the hw_feed_content child. The estimate goes out through the same
    * postFeedAdHeight call used after rendering. Density comes from the context here, while
    * measureAndReportHeight reads it from the container's resources.
    */
   private final void reportExpectedHeight() {
      if (!this.isDisposed) {
         float density = this.context.getResources().getDisplayMetrics().density;
         if (!(density <= 0.0F)) {
            int widthPx = (int)(this.widthDp * density);
            if (widthPx > 0) {
               LayoutInflater inflater = LayoutInflater.from(this.context);
               View probe = inflater.inflate(R.layout.hw_feed_ad, null);
               MediaView probeMediaView = probe.findViewById(R.id.ad_media);
               View target = probe.findViewById(R.id.hw_feed_content);
               if (target != null) {
                  this.applyMediaAspect(probeMediaView);
                  int widthSpec = View.MeasureSpec.makeMeasureSpec(widthPx, 1073741824);
                  int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                  target.measure(widthSpec, heightSpec);
                  int height = target.getMeasuredHeight();
                  if (height > 0) {
                     float heightDp = (float)height / density;
                     String reportedViewId = this.viewId;
                     float reportedWidthDp = this.widthDp;
                     Log.i("HuaweiFeedAdView", "postFeedAdHeight(expected): viewId=" + reportedViewId + " heightDp=" + heightDp + " widthDp=" + reportedWidthDp);
                     HuaweiAdHelper.postFeedAdHeight(heightDp, reportedViewId);
                  }
               }
            }
         }
      }
   }

   /**
    * Media height in px is widthDp divided by the 16:9 ratio, times density, truncated: 360 dp at
    * density 3 gives 202.5 dp, then 607 px. Existing layout params are reused with only the height
    * changed, and new RelativeLayout params are made only when none exist. Nothing happens when
    * density is not positive.
    */
   private final void applyMediaAspect(MediaView mediaView) {
      float density = this.context.getResources().getDisplayMetrics().density;
      if (!(density <= 0.0F)) {
         int mediaHeightPx = (int)(this.widthDp / MEDIA_ASPECT * density);
         ViewGroup.LayoutParams currentParams = mediaView.getLayoutParams();
         ViewGroup.LayoutParams params = currentParams != null ? currentParams : new RelativeLayout.LayoutParams(-1, mediaHeightPx);
         params.height = mediaHeightPx;
         mediaView.setLayoutParams(params);
      }
   }

   private static final void reportFailedAdUnit(HuaweiFeedAdView view) {
      HuaweiAdHelper.postFeedAdFailed(view.viewId);
   }

   public static void reportLoadFailed(HuaweiFeedAdView view) {
      reportFailedAdUnit(view);
   }

   /**
    * Handles a cached or preloaded result. A non-null ad is shown, and a new preload for this ad
    * unit is started to refill the pool. Null means a miss or a failed preload and leads to a
    * realtime load. preloadCallback is cleared on every branch. Returns Unit so it can serve as a
    * Kotlin Function1 body.
    */
   private static final Unit handlePreloadResult(HuaweiFeedAdView view, NativeAd ad) {
      if (view.isDisposed) {
         HuaweiFeedAdPool.destroyAd(ad);
      } else if (ad != null) {
         String adHash = Integer.toHexString(System.identityHashCode(ad));
         Log.i("HuaweiFeedAdView", "Use preloaded feed ad: ad=" + adHash + " viewId=" + view.viewId);
         view.showAd(ad);
         HuaweiFeedAdPool.preloadAds(view.adUnitId);
      } else {
         Log.i("HuaweiFeedAdView", "Preload miss or failed, fallback to realtime load");
         view.loadFeedAd();
      }

      view.preloadCallback = null;
      return Unit.INSTANCE;
   }

   public static Unit onPreloadResult(HuaweiFeedAdView view, NativeAd ad) {
      return handlePreloadResult(view, ad);
   }
}
