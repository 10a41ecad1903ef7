// Stand-in for Huawei HMS Ads' AdParam (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad request's parameters. Every built request is also kept in a list, so a test can check
 * the non-personalized flag the app's requests carry.
 */
public final class AdParam {
    private static final List<AdParam> BUILT = new ArrayList<>();

    private final int nonPersonalizedAd;

    private AdParam(Builder builder) {
        this.nonPersonalizedAd = builder.nonPersonalizedAd;
    }

    /** 1 asks for non-personalized ads, 0 allows personalized ones (the default). */
    public int getNonPersonalizedAd() {
        return nonPersonalizedAd;
    }

    /** Every request built so far, oldest first. */
    public static List<AdParam> builtParams() {
        synchronized (BUILT) {
            return new ArrayList<>(BUILT);
        }
    }

    public static void clearBuiltParams() {
        synchronized (BUILT) {
            BUILT.clear();
        }
    }

    public static final class Builder {
        private int nonPersonalizedAd;

        public Builder setNonPersonalizedAd(int nonPersonalizedAd) {
            this.nonPersonalizedAd = nonPersonalizedAd;
            return this;
        }

        public AdParam build() {
            AdParam param = new AdParam(this);
            synchronized (BUILT) {
                BUILT.add(param);
            }
            return param;
        }
    }
}
