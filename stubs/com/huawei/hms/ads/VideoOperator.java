// Stand-in for Huawei HMS Ads' VideoOperator (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads;

/** A native ad's video part. No video is played here; the listener is only kept. */
public final class VideoOperator {
    private final boolean hasVideo;
    private VideoLifecycleListener videoLifecycleListener;

    public VideoOperator(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public void setVideoLifecycleListener(VideoLifecycleListener listener) {
        this.videoLifecycleListener = listener;
    }

    /** Video events; every method does nothing unless overridden. */
    public abstract static class VideoLifecycleListener {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoEnd() {
        }
    }
}
