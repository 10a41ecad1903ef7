// Stand-in for Huawei HMS Ads' AdParam (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads;

/** One ad request's parameters: the non-personalized flag the app sets. */
public final class AdParam {
    private final int nonPersonalizedAd;

    private AdParam(Builder builder) {
        this.nonPersonalizedAd = builder.nonPersonalizedAd;
    }

    /** 1 asks for non-personalized ads, 0 allows personalized ones (the default); read by the stand-in's loaders. */
    public int getNonPersonalizedAd() {
        return nonPersonalizedAd;
    }

    public static final class Builder {
        private int nonPersonalizedAd;

        public Builder setNonPersonalizedAd(int nonPersonalizedAd) {
            this.nonPersonalizedAd = nonPersonalizedAd;
            return this;
        }

        public AdParam build() {
            return new AdParam(this);
        }
    }
}
