// Stand-in for Huawei HMS Ads' MediaContent (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads.nativead;

/** A native ad's main image or video; the app only hands it on to its MediaView. */
public final class MediaContent {
    MediaContent() {
    }
}
