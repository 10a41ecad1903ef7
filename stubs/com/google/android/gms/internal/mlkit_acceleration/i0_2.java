// Stand-in for ML Kit's shaded protobuf field schemas (obfuscated name i0_2): full a, lite b.
package com.google.android.gms.internal.mlkit_acceleration;

public final class i0_2 {
    public static final g0_2 a = new g0_2();
    public static final h0_2 b = new h0_2();
}
