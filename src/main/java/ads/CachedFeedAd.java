package ads;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * One pooled ad with its load time in elapsedRealtime milliseconds and its requested width. Both
 * decide whether it can be reused.
 */
public final class CachedFeedAd {
    public final TTNativeExpressAd ad;
    public final long timestamp;
    public final float width;

    public CachedFeedAd(TTNativeExpressAd tTNativeExpressAd, long j, float f) {
        Intrinsics.checkNotNullParameter(tTNativeExpressAd, "ad");
        this.ad = tTNativeExpressAd;
        this.timestamp = j;
        this.width = f;
    }
}
