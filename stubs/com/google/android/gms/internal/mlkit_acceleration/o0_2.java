// Stand-in for ML Kit's shaded protobuf map-field setting (obfuscated name o0_2).
package com.google.android.gms.internal.mlkit_acceleration;

public final class o0_2 {
    public static final int a = 1;
}
