// Stand-in for Huawei HMS Ads' NativeAdLoader (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdAnswerRule;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/**
 * Loads native ads for one ad unit, answering as AdAnswerRule decides from the ad unit id: a
 * failing id gets the AdListener's onAdFailed(AdAnswerRule.ERROR_NO_AD); any other gets as many
 * ads as asked, each handed to the NativeAdLoadedListener, then the AdListener's onAdLoaded. Each
 * ad's title says whether the request allowed personalized ads; an id containing "video" gives
 * video ads.
 */
public final class NativeAdLoader {
    private final String adUnitId;
    private final NativeAd.NativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;
    private int loadedCount;

    private NativeAdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdParam adParam) {
        loadAds(adParam, 1);
    }

    public void loadAds(AdParam adParam, int count) {
        boolean personalized = adParam.getNonPersonalizedAd() == 0;
        AdAnswerRule.post(adUnitId, () -> answer(count, personalized));
    }

    private void answer(int count, boolean personalized) {
        if (AdAnswerRule.fails(adUnitId) || count < 1) {
            if (adListener != null) {
                adListener.onAdFailed(AdAnswerRule.ERROR_NO_AD);
            }
            return;
        }
        boolean video = adUnitId.contains("video");
        for (int i = 0; i < count; i++) {
            loadedCount++;
            NativeAd ad = new NativeAd(
                    (personalized ? "Personalized" : "Non-personalized") + " ad " + loadedCount + " of " + adUnitId,
                    "HMS stand-in",
                    "Open",
                    new MediaContent(),
                    video);
            if (nativeAdLoadedListener != null) {
                nativeAdLoadedListener.onNativeAdLoaded(ad);
            }
        }
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.NativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;
        private NativeAdConfiguration nativeAdConfiguration;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            this.nativeAdConfiguration = configuration;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
