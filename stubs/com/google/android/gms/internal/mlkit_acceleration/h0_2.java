// Stand-in for ML Kit's shaded protobuf field schema of lite messages (obfuscated name h0_2).
package com.google.android.gms.internal.mlkit_acceleration;

public final class h0_2 {
}
