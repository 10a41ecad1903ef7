// Stand-in for the Pangle ad SDK's MediationSplashManager (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Releases a splash ad; the stand-in holds nothing to release. */
public final class MediationSplashManager {
    public void destroy() {
    }
}
