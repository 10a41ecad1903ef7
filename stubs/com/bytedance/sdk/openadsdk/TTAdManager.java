// Stand-in for the Pangle ad SDK's TTAdManager (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Hands out ad loaders; TTAdSdk.getAdManager returns the one instance. */
public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
