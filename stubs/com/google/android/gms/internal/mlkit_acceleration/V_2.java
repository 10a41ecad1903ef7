// Stand-in for ML Kit's shaded protobuf lite message base (obfuscated name V_2): message classes extend it.
package com.google.android.gms.internal.mlkit_acceleration;

public abstract class V_2 implements r0_2 {
}
