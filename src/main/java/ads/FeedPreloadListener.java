/*
 * Handles the outcome of a feed preload started by FeedAdPreloadTask. Every outcome clears
 * FeedAdPool.preloadInFlight under the pool lock and then drains waiting requests; errors and
 * empty lists are also reported through the plugin. A loaded batch is cached with the requested
 * width, and a follow-up preload is posted to refill the pool.
 */
package ads;

import android.os.SystemClock;
import android.util.Log;

import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeedPreloadListener implements TTAdNative.NativeExpressAdListener {
    public final float width;

    public FeedPreloadListener(float width) {
        this.width = width;
    }

    @Override
    public final void onError(int code, String msg) {
        Log.e("FeedAdPool", "Feed preload error: code=" + code + " msg=" + msg);
        PangleAdPlugin.Companion.reportAdError(code, "feed", msg);
        synchronized (FeedAdPool.lock) {
            FeedAdPool.preloadInFlight = false;
        }
        FeedAdPool.drainPendingRequests();
    }

    @Override
    public final void onNativeExpressAdLoad(List list) {
        Intrinsics.checkNotNullParameter(list, "ads");
        // One timestamp covers the whole batch, so its ads expire together.
        long now = SystemClock.elapsedRealtime();
        if (list.isEmpty()) {
            Log.w("FeedAdPool", "Feed preload empty ad list");
            PangleAdPlugin.Companion.reportAdError(0, "feed", "preload empty ad list");
            synchronized (FeedAdPool.lock) {
                FeedAdPool.preloadInFlight = false;
            }
            FeedAdPool.drainPendingRequests();
            return;
        }
        synchronized (FeedAdPool.lock) {
            for (TTNativeExpressAd next : (List<TTNativeExpressAd>) list) {
                FeedAdPool.cachedAds.add(new CachedFeedAd(next, now, width));
            }
            // Keep at most 2 cached ads; the oldest ones are destroyed on the main thread.
            while (FeedAdPool.cachedAds.size() > 2) {
                // Example: one cached ad plus a batch of 3 makes 4 entries, so the two oldest are
                // removed, the earlier ad first.
                CachedFeedAd cachedFeedAd = (CachedFeedAd) FeedAdPool.cachedAds.remove(0);
                FeedAdPool.mainHandler.post(new CachedAdDestroyTask(cachedFeedAd, 1));
            }
        }
        int size = list.size();
        IdentityHexTransform transform = new IdentityHexTransform(2);
        Log.i("FeedAdPool", "Feed preload cached " + size + " ad(s): " + CollectionsKt.joinToString(list, ", ", "", "", -1, "...", transform));
        // Cleared before the FeedPoolTask is posted, so the replayed preload is not stopped by the
        // flag.
        synchronized (FeedAdPool.lock) {
            FeedAdPool.preloadInFlight = false;
        }
        FeedAdPool.drainPendingRequests();
        FeedAdPool.mainHandler.post(new FeedPoolTask(0));
    }
}
