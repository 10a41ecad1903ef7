// Stand-in for ML Kit's shaded protobuf unknown-field schema (obfuscated name G0_2).
package com.google.android.gms.internal.mlkit_acceleration;

public final class G0_2 {
}
