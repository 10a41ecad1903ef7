// Stand-in for ML Kit's shaded whitespace matcher (obfuscated name g1_2): c is the one instance.
package com.google.android.gms.internal.mlkit_acceleration;

import checks.TrimMatcher;

public final class g1_2 extends TrimMatcher {
    public static final g1_2 c = new g1_2();

    @Override
    public boolean a(char ch) {
        return Character.isWhitespace(ch);
    }
}
