// Stand-in for Kotlin's compiled string templates merged under an obfuscated name (a_2.n): prefix, then number.
package com.tencent.mm.opensdk.channel;

public final class a_2 {
    public static String n(int i, String prefix) {
        return q3.a_2.b(i, prefix, "");
    }
}
