// Stand-in for the Pangle ad SDK's MediationFullScreenManager (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Releases a full-screen video ad; the stand-in holds nothing to release. */
public final class MediationFullScreenManager {
    public void destroy() {
    }
}
