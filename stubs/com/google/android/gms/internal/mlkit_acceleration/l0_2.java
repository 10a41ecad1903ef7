// Stand-in for two merged ML Kit internals (obfuscated name l0_2): the splitter's separator strategy, and the schema factory's info source b.
package com.google.android.gms.internal.mlkit_acceleration;

import util.Splitter;

public final class l0_2 {
    public final k0_2 b;
    private final String separator;

    public l0_2() {
        this.b = new k0_2();
        this.separator = null;
    }

    public l0_2(String separator) {
        this.b = null;
        this.separator = separator;
    }

    public i1_2 a(Splitter splitter, CharSequence text) {
        return new i1_2(splitter, text, separator);
    }
}
