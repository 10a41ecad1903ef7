// Stand-in for Huawei HMS Ads' AdListener (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads;

/** Ad events; every method does nothing unless overridden. */
public class AdListener {
    public void onAdLoaded() {
    }

    /** errorCode: the reason the load failed (3 = no ad for the ad unit). */
    public void onAdFailed(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
