// Stand-in for Huawei HMS Ads' SplashView (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdAnswerRule;
import com.huawei.hms.ads.AdParam;

/**
 * The view a splash ad is shown in; usable in XML layouts. load answers as AdAnswerRule decides
 * from the ad unit id: onAdFailedToLoad(AdAnswerRule.ERROR_NO_AD) or onAdLoaded.
 */
public class SplashView extends FrameLayout {
    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The app's slogan drawable, logo view and media name: the real SDK draws them around the ad; not drawn here. */
    public void setSloganResId(int sloganResId) {
    }

    public void setLogo(View logo) {
    }

    public void setLogoResId(int logoResId) {
    }

    public void setMediaNameResId(int mediaNameResId) {
    }

    /** The orientation the app passes (1) does not change the answer here. */
    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        AdAnswerRule.post(adId, () -> {
            if (listener == null) {
                return;
            }
            if (AdAnswerRule.fails(adId)) {
                listener.onAdFailedToLoad(AdAnswerRule.ERROR_NO_AD);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /** Receives the outcome of a splash load and the end of the shown splash. */
    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
