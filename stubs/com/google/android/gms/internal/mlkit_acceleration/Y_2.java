// Stand-in for ML Kit's GPU-info failure (obfuscated name Y_2): its error code a.
package com.google.android.gms.internal.mlkit_acceleration;

public class Y_2 extends Exception {
    public final int a;

    public Y_2(int code) {
        super("GPU info failed with code " + code);
        this.a = code;
    }
}
