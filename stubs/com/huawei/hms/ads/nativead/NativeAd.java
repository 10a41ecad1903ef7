// Stand-in for Huawei HMS Ads' NativeAd (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoOperator;

/** One loaded native ad; made by NativeAdLoader. */
public final class NativeAd {
    private final String title;
    private final String adSource;
    private final String callToAction;
    private final MediaContent mediaContent;
    private final VideoOperator videoOperator;

    NativeAd(String title, String adSource, String callToAction, MediaContent mediaContent, boolean hasVideo) {
        this.title = title;
        this.adSource = adSource;
        this.callToAction = callToAction;
        this.mediaContent = mediaContent;
        this.videoOperator = new VideoOperator(hasVideo);
    }

    public String getTitle() {
        return title;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public VideoOperator getVideoOperator() {
        return videoOperator;
    }

    /** Releases the ad; nothing is held here, so there is nothing to free. */
    public void destroy() {
    }

    /** Receives each ad a NativeAdLoader loads. */
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
