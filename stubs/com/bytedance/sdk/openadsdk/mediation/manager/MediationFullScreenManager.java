// Stand-in for the Pangle ad SDK's MediationFullScreenManager (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Releases a full-screen video ad; destroy marks it destroyed. */
public final class MediationFullScreenManager {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
