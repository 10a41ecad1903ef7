// Stand-in for ML Kit's shaded protobuf field schema of full messages (obfuscated name g0_2).
package com.google.android.gms.internal.mlkit_acceleration;

public final class g0_2 {
}
