// Stand-in for ML Kit's shaded protobuf message-set schema (obfuscated name v0_2): built for one default instance.
package com.google.android.gms.internal.mlkit_acceleration;

public final class v0_2 implements C0_2 {
    public final r0_2 a;

    public v0_2(G0_2 unknownFields, O_2 extensions, r0_2 defaultInstance) {
        this.a = defaultInstance;
    }
}
