/*
 * Holds a native ad together with a caller-supplied timestamp; both fields are final once
 * constructed.
 */
package ads;

import com.huawei.hms.ads.nativead.NativeAd;

public final class NativeAdEntry {
    public final NativeAd nativeAd;
    public final long timestamp;

    public NativeAdEntry(NativeAd nativeAd, long timestamp) {
        this.nativeAd = nativeAd;
        this.timestamp = timestamp;
    }
}
