/*
 * Keeps a small shared cache of loaded HMS native ads, each with a timestamp, plus a queue of
 * callbacks waiting for one. preloadAds drops entries older than the TTL, works out how many are
 * missing and posts one load task to the main thread, guarded by the preloading flag. pollCachedAd
 * hands out the head entry. deliverPending drains waiting callbacks with whatever pollCachedAd
 * returns. List access holds lock, while ad destruction and callbacks run outside it.
 */
package ads;

import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 信息流原生广告缓存池（HMS）。
 * <p>
 * 维护最多 {@value #MAX_CACHED_ADS} 个已加载就绪的 {@link NativeAd}，预加载时异步补齐不足的数量。
 * TTL 为 {@value #AD_TTL_MS} 毫秒，过期广告会被销毁后丢弃。
 */
public abstract class HuaweiFeedAdPool {

    private static final String TAG = "HuaweiFeedAdPool";

    /** 池内最多缓存的广告数量。 */
    private static final int MAX_CACHED_ADS = 2;

    /** 广告 TTL：30 分钟。 */
    private static final long AD_TTL_MS = 30L * 60L * 1000L;

    /**
     * Guards cachedAds and pendingCallbacks; every access to either list in this class holds it.
     */
    public static final Object lock = new Object();

    @Nullable
    public static WeakReference<Activity> activityRef;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final ArrayList<NativeAdEntry> cachedAds = new ArrayList<>();

    public static final ArrayList<PendingNativeAdRequest> pendingCallbacks = new ArrayList<>();

    /**
     * Set under lock when a load is posted; while it is set, further preloads only purge expired
     * entries.
     */
    public static volatile boolean preloading = false;

    @NonNull
    public static String pendingAdUnitId = "";

    public static NativeAdConfiguration createAdConfiguration() {
        VideoConfiguration videoConfig = new VideoConfiguration.Builder()
            .setStartMuted(true)
            .build();
        return new NativeAdConfiguration.Builder()
            .setVideoConfiguration(videoConfig)
            .setRequestMultiImages(false)
            .build();
    }

    public static void loadAds(
        @NonNull final Activity activity,
        @NonNull final String adUnitId,
        final int count,
        final FeedPoolTask task) {
        NativeAdLoader loader = new NativeAdLoader.Builder(activity, adUnitId)
            .setNativeAdLoadedListener(new listeners.AdLoadedListener(19))
            .setAdListener(new HuaweiAdListener(0, task))
            .setNativeAdOptions(createAdConfiguration())
            .build();
        // The flag is 1 when personalised ads are disabled for the activity, and 0 otherwise.
        boolean nonPersonalized = !HuaweiAdHelper.isPersonalAdsEnabled(activity);
        AdParam adParam = new AdParam.Builder()
            .setNonPersonalizedAd(nonPersonalized ? 1 : 0)
            .build();
        // The count is clamped to 1..5, so 0 requests one ad and 7 requests five.
        loader.loadAds(adParam, RangesKt.coerceIn(count, 1, 5));
    }

    public static void destroyAd(@Nullable NativeAd nativeAd) {
        if (nativeAd == null) return;
        try {
            nativeAd.destroy();
        } catch (Exception e) {
            util.AppLogger.logError("Feed cached ad destroy error: ", e.getMessage(), TAG);
        }
    }

    public static void deliverPending() {
        while (true) {
            PendingNativeAdRequest pair;
            synchronized (lock) {
                if (pendingCallbacks.isEmpty()) {
                    break;
                }
                // Each request is taken under the lock, but its timeout removal and callback run
                // outside it, so a callback may call back into the pool.
                pair = pendingCallbacks.remove(0);
            }
            // Cancels the request's still-posted timeout before the callback is delivered.
            mainHandler.removeCallbacks(pair.timeout);
            // Once the cache runs out, the remaining callbacks in this drain receive null.
            pair.callback.invoke(pollCachedAd());
        }
    }

    public static void preloadAds(@NonNull String adUnitId) {
        if (adUnitId.length() == 0) return;
        Activity activity = null;
        WeakReference<Activity> ref = activityRef;
        if (ref != null) {
            activity = ref.get();
        }
        if (activity == null) {
            Log.w(TAG, "Activity unavailable, skip feed preload");
            return;
        }
        // Recorded before the checks below, so it changes even when no load is started.
        pendingAdUnitId = adUnitId;
        final Activity act = activity;
        final String unitId = adUnitId;
        Ref.IntRef request = new Ref.IntRef();
        synchronized (lock) {
            long now = SystemClock.elapsedRealtime();
            Iterator<NativeAdEntry> it = cachedAds.iterator();
            while (it.hasNext()) {
                NativeAdEntry entry = it.next();
                // The comparison is strictly greater than, so an entry exactly 1,800,000 ms old is
                // kept. One that is a millisecond older is removed and destroyed later on the main
                // thread.
                if (now - entry.timestamp > AD_TTL_MS) {
                    it.remove();
                    mainHandler.post(new NativeAdDestroyTask(entry, 0));
                }
            }
            if (preloading) {
                return;
            }
            // For example, with MAX_CACHED_ADS at 2 and one live entry, one ad is requested. A
            // full pool returns without setting preloading.
            request.element = MAX_CACHED_ADS - cachedAds.size();
            if (request.element <= 0) {
                return;
            }
            preloading = true;
        }
        mainHandler.post(new tasks.FeedPoolLoadTask(act, unitId, request, 14));
    }

    public static void removePending(@NonNull Function1 request) {
        synchronized (lock) {
            for (PendingNativeAdRequest pair : pendingCallbacks) {
                // Matches by identity and removes only the first match; returning right after the
                // removal stops the iteration over the changed list.
                if (pair.callback == request) {
                    pendingCallbacks.remove(pair);
                    return;
                }
            }
        }
    }

    @Nullable
    public static NativeAd pollCachedAd() {
        long now = SystemClock.elapsedRealtime();
        NativeAd result = null;
        ArrayList<NativeAd> expired = new ArrayList<>();
        synchronized (lock) {
            Iterator<NativeAdEntry> it = cachedAds.iterator();
            while (it.hasNext()) {
                NativeAdEntry entry = it.next();
                // Expired ads are only collected here and are destroyed after the lock is
                // released.
                if (now - entry.timestamp > AD_TTL_MS) {
                    expired.add(entry.nativeAd);
                    it.remove();
                }
            }
            if (!cachedAds.isEmpty()) {
                // Takes the entry at index 0 of those that survived the purge; with none left, the
                // result stays null.
                result = cachedAds.remove(0).nativeAd;
            }
        }
        for (NativeAd ad : expired) {
            destroyAd(ad);
        }
        if (!expired.isEmpty()) {
            Log.i(TAG, "drop " + expired.size() + " expired cached ad(s)");
        }
        return result;
    }
}
