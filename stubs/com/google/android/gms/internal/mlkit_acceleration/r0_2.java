// Stand-in for ML Kit's shaded protobuf default-instance type (obfuscated name r0_2).
package com.google.android.gms.internal.mlkit_acceleration;

public interface r0_2 {
}
