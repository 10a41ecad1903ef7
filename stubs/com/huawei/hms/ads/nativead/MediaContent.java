// Stand-in for Huawei HMS Ads' MediaContent (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads.nativead;

/** A native ad's main image or video, described by its width-to-height ratio. */
public final class MediaContent {
    private final float aspectRatio;

    MediaContent(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
