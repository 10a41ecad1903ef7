// Stand-in for ML Kit's shaded protobuf message info (obfuscated name B0): default instance a, flags d; bit 1 marks proto3, bit 2 a message set.
package com.google.android.gms.internal.mlkit_acceleration;

public final class B0 {
    public final r0_2 a;
    public final int d;

    public B0(r0_2 defaultInstance, int flags) {
        this.a = defaultInstance;
        this.d = flags;
    }

    // The syntax: 1 for proto2, 2 for proto3.
    public int a() {
        return (d & 1) == 1 ? 2 : 1;
    }
}
