// Stand-in for ML Kit's shaded protobuf schema utilities (obfuscated name D0_2): full-runtime base class a (absent here), unknown-field schemas b and c.
package com.google.android.gms.internal.mlkit_acceleration;

public final class D0_2 {
    public static final Class a = null;
    public static final G0_2 b = new G0_2();
    public static final G0_2 c = new G0_2();
}
