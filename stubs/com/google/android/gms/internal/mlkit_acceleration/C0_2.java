// Stand-in for ML Kit's shaded protobuf schema interface (obfuscated name C0_2).
package com.google.android.gms.internal.mlkit_acceleration;

public interface C0_2 {
}
