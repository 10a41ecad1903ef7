// Stand-in for AppCompat's internal menu-item hover listener (obfuscated name l.I0_2).
package l;

import android.view.MenuItem;

public interface I0_2 {
    void g(k.l_2 menu, MenuItem item);

    void n(k.l_2 menu, k.n_2 item);
}
