// Stand-in for JVerification's JVerificationInterface (sign-in service that can't be had here): only the members this app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;

/** Keeps the secure-control switch the app sets (on until turned off). */
public final class JVerificationInterface {
    private static volatile boolean secureControl = true;

    private JVerificationInterface() {
    }

    public static void setSecureControl(Context context, boolean enabled) {
        secureControl = enabled;
    }

    public static boolean isSecureControl() {
        return secureControl;
    }
}
