// Stand-in for Google data transport's creation context (obfuscated name i4.d_2): context and its two clocks.
package i4;

import android.content.Context;

public final class d_2 {
    public final Context a;
    public final f1.v_2 b;
    public final f1.v_2 c;

    public d_2(Context context, f1.v_2 wallClock, f1.v_2 uptimeClock) {
        this.a = context;
        this.b = wallClock;
        this.c = uptimeClock;
    }
}
