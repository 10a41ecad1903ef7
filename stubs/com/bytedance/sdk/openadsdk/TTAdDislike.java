// Stand-in for the Pangle ad SDK's TTAdDislike (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

/** The dislike choice of an ad; the app only implements its callback. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
