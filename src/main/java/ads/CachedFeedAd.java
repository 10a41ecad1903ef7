/*
 * Immutable cache entry for one preloaded express ad, with the elapsedRealtime timestamp and the
 * width it was loaded for; the pool checks both to decide whether the entry is still valid.
 */
package ads;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import kotlin.jvm.internal.Intrinsics;

public final class CachedFeedAd {
    public final TTNativeExpressAd ad;
    public final long timestamp;
    public final float width;

    public CachedFeedAd(TTNativeExpressAd ad, long timestamp, float width) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.ad = ad;
        this.timestamp = timestamp;
        this.width = width;
    }
}
