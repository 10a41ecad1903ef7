// Stand-in for ML Kit's shaded protobuf message schema (obfuscated name u0_2): B builds one from the message info.
package com.google.android.gms.internal.mlkit_acceleration;

public final class u0_2 implements C0_2 {
    public final B0 a;

    private u0_2(B0 info) {
        this.a = info;
    }

    public static u0_2 B(B0 info, Object fieldSchemas, G0_2 unknownFields, O_2 extensions) {
        return new u0_2(info);
    }
}
