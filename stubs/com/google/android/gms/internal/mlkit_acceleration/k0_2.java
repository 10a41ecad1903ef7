// Stand-in for ML Kit's shaded protobuf message-info factory (obfuscated name k0_2): plain proto2 info for any class.
package com.google.android.gms.internal.mlkit_acceleration;

public final class k0_2 {
    public B0 a(Class messageType) {
        return new B0(null, 0);
    }
}
