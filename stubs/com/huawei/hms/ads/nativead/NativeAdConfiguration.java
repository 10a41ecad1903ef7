// Stand-in for Huawei HMS Ads' NativeAdConfiguration (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

/** Options of a native ad request, as the app builds them. */
public final class NativeAdConfiguration {
    private final VideoConfiguration videoConfiguration;
    private final boolean requestMultiImages;

    private NativeAdConfiguration(Builder builder) {
        this.videoConfiguration = builder.videoConfiguration;
        this.requestMultiImages = builder.requestMultiImages;
    }

    public static final class Builder {
        private VideoConfiguration videoConfiguration;
        private boolean requestMultiImages;

        public Builder setVideoConfiguration(VideoConfiguration videoConfiguration) {
            this.videoConfiguration = videoConfiguration;
            return this;
        }

        public Builder setRequestMultiImages(boolean requestMultiImages) {
            this.requestMultiImages = requestMultiImages;
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration(this);
        }
    }
}
