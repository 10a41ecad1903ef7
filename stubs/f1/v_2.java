// Stand-in for Google data transport's clocks (obfuscated name f1.v_2): kind 23 is the wall clock, others the uptime clock.
package f1;

import android.os.SystemClock;

public final class v_2 {
    private final int kind;

    public v_2(int kind) {
        this.kind = kind;
    }

    public long v() {
        return kind == 23 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
