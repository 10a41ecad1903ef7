/*
 * Runs, on the main thread, the feed load that FeedAdPool.preload posted. If the SDK reports a
 * successful init, it builds a preload ad slot and starts an express ad load; the results go to a
 * FeedPreloadListener for the same width. Otherwise it clears preloadInFlight itself, because no
 * listener will be called to do it.
 */
package ads;

import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class FeedAdPreloadTask implements Runnable {
    public final Activity activity;
    /**
     * Filled by preload under the pool lock and read once when run starts.
     */
    public final Ref.IntRef adCountHolder;
    public final String codeId;
    public final float width;

    public FeedAdPreloadTask(Activity activity, String codeId, float width, Ref.IntRef adCountHolder) {
        this.activity = activity;
        this.codeId = codeId;
        this.width = width;
        this.adCountHolder = adCountHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int adCount = adCountHolder.element;
        if (TTAdSdk.isInitSuccess()) {
            // Request between 1 and 3 ads at the given width, height chosen by the SDK.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdCount(RangesKt.coerceIn(adCount, 1, 3)).setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.PRELOAD).setExpressViewAcceptedSize(width, 0.0f)
                    .setMediationAdSlot(new MediationAdSlot.Builder().build()).build();
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
            Intrinsics.checkNotNullExpressionValue(adNative, "createAdNative(...)");
            // Returns without touching preloadInFlight; the listener clears it on an error, an
            // empty list or a loaded batch.
            adNative.loadNativeExpressAd(adSlot, new FeedPreloadListener(width));
            return;
        }
        Log.w("FeedAdPool", "Pangle SDK not initialized, skip feed preload");
        synchronized (FeedAdPool.lock) {
            FeedAdPool.preloadInFlight = false;
        }
    }
}
