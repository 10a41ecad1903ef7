// Stand-in for Huawei HMS Ads' HwAds (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    private HwAds() {
    }

    /** Starts the SDK; a null context is refused, as the app's catch expects. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }
}
