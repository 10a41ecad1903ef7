// Stand-in for ML Kit's shaded protobuf extension schema (obfuscated name O_2).
package com.google.android.gms.internal.mlkit_acceleration;

public final class O_2 {
}
