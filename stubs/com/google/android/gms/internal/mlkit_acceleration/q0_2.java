// Stand-in for ML Kit's shaded protobuf message interface (obfuscated name q0_2).
package com.google.android.gms.internal.mlkit_acceleration;

public interface q0_2 {
}
