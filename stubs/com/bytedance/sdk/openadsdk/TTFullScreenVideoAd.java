// Stand-in for the Pangle ad SDK's TTFullScreenVideoAd (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

/**
 * A loaded full-screen video ad. showFullScreenVideoAd reports onAdShow and then waits: closing or
 * skipping is the user's, played by calling the stored listener's onAdClose or onSkippedVideo.
 */
public final class TTFullScreenVideoAd {
    private final MediationFullScreenManager mediationManager = new MediationFullScreenManager();
    private FullScreenVideoAdInteractionListener interactionListener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public FullScreenVideoAdInteractionListener getFullScreenVideoAdInteractionListener() {
        return interactionListener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        FullScreenVideoAdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public MediationFullScreenManager getMediationManager() {
        return mediationManager;
    }
}
