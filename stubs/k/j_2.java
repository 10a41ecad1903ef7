// Stand-in for AppCompat's internal menu-builder callback (obfuscated name k.j_2).
package k;

import android.view.MenuItem;

public interface j_2 {
    boolean k(l_2 menu, MenuItem item);

    void l(l_2 menu);
}
