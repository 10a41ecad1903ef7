// Stand-in for JiGuang's JCollectionAuth (sign-in service's data-collection switch, can't be had here): only the members this app calls.
package cn.jiguang.api.utils;

import android.content.Context;

/** Keeps the auto-wakeup switch the app sets (on until turned off). */
public final class JCollectionAuth {
    private static volatile boolean autoWakeup = true;

    private JCollectionAuth() {
    }

    public static void enableAutoWakeup(Context context, boolean enabled) {
        autoWakeup = enabled;
    }

    public static boolean isAutoWakeupEnabled() {
        return autoWakeup;
    }
}
