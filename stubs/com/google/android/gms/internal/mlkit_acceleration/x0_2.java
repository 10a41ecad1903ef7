// Stand-in for ML Kit's shaded protobuf instance-factory setting (obfuscated name x0_2).
package com.google.android.gms.internal.mlkit_acceleration;

public final class x0_2 {
    public static final int a = 1;
}
