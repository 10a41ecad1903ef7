// Stand-in for the Pangle ad SDK's CSJSplashAd (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

/**
 * A rendered splash ad. showSplashView adds a plain full-size View to the container and reports
 * onSplashAdShow; the user's close is played by calling the stored listener's onSplashAdClose.
 */
public final class CSJSplashAd {
    private final String codeId;
    private final MediationSplashManager mediationManager = new MediationSplashManager();
    private SplashAdListener splashAdListener;

    CSJSplashAd(String codeId) {
        this.codeId = codeId;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public SplashAdListener getSplashAdListener() {
        return splashAdListener;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) {
            throw new IllegalArgumentException("container is null");
        }
        View view = new View(container.getContext());
        view.setContentDescription("splash ad " + codeId);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SplashAdListener listener = splashAdListener;
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
    }

    public MediationSplashManager getMediationManager() {
        return mediationManager;
    }
}
