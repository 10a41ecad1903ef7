// Stand-in for ML Kit's shaded protobuf internal (obfuscated name a0_2): the UTF-8 charset a.
package com.google.android.gms.internal.mlkit_acceleration;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a0_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
