/*
 * Static cache of at most two preloaded feed express ads and a queue of requests waiting for one,
 * all guarded by lock. preload prunes entries and posts a FeedAdPreloadTask for the shortfall.
 * FeedPreloadListener fills the cache and drains the queue from its head, and takeCachedAd serves
 * one ad directly. An entry is valid only for its load width and for 30 minutes of
 * elapsedRealtime.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class FeedAdPool {
    public static float lastWidth;
    /**
     * Held weakly; preload skips when the reference is unset or its activity was collected.
     */
    public static WeakReference activityRef;
    public static final Object lock = new Object();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ArrayList cachedAds = new ArrayList();
    public static final ArrayList pendingRequests = new ArrayList();
    public static String lastCodeId = "";
    /**
     * Checked and set inside one lock block in preload, so a second call cannot start another load
     * until the task or the listener clears it.
     */
    public static volatile boolean preloadInFlight = false;

    // Hands cached ads to waiting requests; a request that finds none gets null and draining stops.
    public static final void drainPendingRequests() {
        PendingAdRequest pendingAdRequest;
        TTNativeExpressAd ad;
        while (true) {
            synchronized (lock) {
                ArrayList arrayList = pendingRequests;
                if (arrayList.isEmpty()) {
                    return;
                } else {
                    pendingAdRequest = (PendingAdRequest) arrayList.remove(0);
                }
            }
            Handler handler = mainHandler;
            // The timeout is removed before the callback runs, so it cannot also fire for this
            // request.
            handler.removeCallbacks(pendingAdRequest.timeout);
            ad = takeCachedAd(pendingAdRequest.width);
            if (ad == null) {
                // Requests behind this one stay queued until the next drain.
                pendingAdRequest.callback.invoke(null);
                return;
            }
            pendingAdRequest.callback.invoke(ad);
        }
    }

    /**
     * Accepts null. An exception from destroy is logged and swallowed.
     */
    public static void destroyAd(TTNativeExpressAd ad) {
        if (ad != null) {
            try {
                ad.destroy();
            } catch (Exception e) {
                util.AppLogger.logError("Feed cached ad destroy error: ", e.getMessage(), "FeedAdPool");
            }
        }
    }

    // Drops expired ads and ads of another width, then requests what is missing to hold 2 ads.
    public static void preload(float width, String codeId) {
        if (codeId.length() == 0) {
            return;
        }
        Reference ref = activityRef;
        Activity activity;
        if (ref != null) {
            activity = (Activity) ref.get();
        } else {
            activity = null;
        }
        if (activity == null) {
            Log.w("FeedAdPool", "Activity unavailable, skip feed preload");
            return;
        }
        // Recorded before any early return below, so FeedPoolTask mode 0 replays these arguments.
        lastCodeId = codeId;
        lastWidth = width;
        Ref.IntRef needCount = new Ref.IntRef();
        synchronized (lock) {
            long now = SystemClock.elapsedRealtime();
            Iterator it = cachedAds.iterator();
            while (it.hasNext()) {
                CachedFeedAd cachedFeedAd = (CachedFeedAd) it.next();
                // 1,800,000 ms is 30 minutes. An ad stamped at 10,000 is dropped once now exceeds
                // 1,810,000. Widths are compared with exact float equality.
                if (now - cachedFeedAd.timestamp > 1800000 || cachedFeedAd.width != width) {
                    it.remove();
                    mainHandler.post(new CachedAdDestroyTask(cachedFeedAd, 0));
                }
            }
            if (preloadInFlight) {
                return;
            }
            // Example: one valid ad left gives needCount 1; two left gives 0, and nothing is
            // loaded.
            needCount.element = 2 - cachedAds.size();
            if (needCount.element <= 0) {
                return;
            }
            preloadInFlight = true;
        }
        // Posted after leaving the lock; the IntRef carries the count into the task.
        mainHandler.post(new FeedAdPreloadTask(activity, codeId, width, needCount));
    }

    public static void cancelPendingRequest(Function1 callback) {
        synchronized (lock) {
            Iterator it = pendingRequests.iterator();
            while (it.hasNext()) {
                if (((PendingAdRequest) it.next()).callback == callback) {
                    it.remove();
                    return;
                }
            }
        }
    }

    /**
     * Prunes the cache the same way preload does, then removes and returns the oldest valid ad, or
     * null if none is left. Pruned ads are destroyed on this thread after the lock is released.
     */
    public static TTNativeExpressAd takeCachedAd(float width) {
        TTNativeExpressAd ad;
        long now = SystemClock.elapsedRealtime();
        ArrayList arrayList = new ArrayList();
        synchronized (lock) {
            Iterator it = cachedAds.iterator();
            while (it.hasNext()) {
                CachedFeedAd cachedFeedAd = (CachedFeedAd) it.next();
                if (now - cachedFeedAd.timestamp > 1800000 || cachedFeedAd.width != width) {
                    arrayList.add(cachedFeedAd.ad);
                    it.remove();
                }
            }
            ad = cachedAds.isEmpty() ? null : ((CachedFeedAd) cachedAds.remove(0)).ad;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            destroyAd((TTNativeExpressAd) it.next());
        }
        if (!arrayList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("drop ");
            sb.append(arrayList.size());
            sb.append(" invalid cached ad(s) (expired or width mismatch)");
            Log.i("FeedAdPool", sb.toString());
        }
        return ad;
    }
}
