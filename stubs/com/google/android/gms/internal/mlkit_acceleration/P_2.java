// Stand-in for ML Kit's shaded protobuf extension schemas (obfuscated name P_2): lite a; the full-runtime b is absent here.
package com.google.android.gms.internal.mlkit_acceleration;

public final class P_2 {
    public static final O_2 a = new O_2();
    public static final O_2 b = null;
}
