// Stand-in for Huawei HMS Ads' InterstitialAd (ad service that can't be had here): the members this app calls, and getShownAd/close for the host that plays the user.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. loadAd answers as AdAnswerRule decides from the ad unit id: onAdFailed with
 * AdAnswerRule.ERROR_NO_AD or onAdLoaded. show puts the ad on screen and reports onAdOpened and
 * onAdImpression on the main looper. The user's close is played by the host through
 * getShownAd().close(), which reports onAdClosed.
 */
public final class InterstitialAd {
    private static volatile InterstitialAd shownAd;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adId;
    private AdListener adListener;
    private boolean loaded;
    private boolean shown;

    /** The context is not needed by this stand-in. */
    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        final String unitId = adId;
        AdAnswerRule.post(unitId, () -> {
            AdListener listener = adListener;
            if (AdAnswerRule.fails(unitId)) {
                if (listener != null) {
                    listener.onAdFailed(AdAnswerRule.ERROR_NO_AD);
                }
            } else {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** True once a load has succeeded and until the ad is shown. */
    public boolean isLoaded() {
        return loaded && !shown;
    }

    public void show(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        if (!isLoaded()) {
            throw new IllegalStateException("interstitial ad not loaded");
        }
        shown = true;
        shownAd = this;
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdImpression();
            }
        });
    }

    /** The ad on screen (shown and not yet closed), or null; for the host that plays the user. */
    public static InterstitialAd getShownAd() {
        return shownAd;
    }

    /** The user closes this ad on screen: it leaves the screen and reports onAdClosed. */
    public void close() {
        if (shownAd != this) {
            return;
        }
        shownAd = null;
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
