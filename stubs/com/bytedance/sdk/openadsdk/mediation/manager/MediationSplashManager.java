// Stand-in for the Pangle ad SDK's MediationSplashManager (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Releases a splash ad; destroy marks it destroyed. */
public final class MediationSplashManager {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
