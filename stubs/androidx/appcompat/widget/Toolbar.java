// Stand-in for AppCompat's Toolbar: only the menu-item handlers G and I that this project reads.
package androidx.appcompat.widget;

import android.view.MenuItem;

public class Toolbar {
    public ItemHandler G;
    public Object I;

    public interface ItemHandler {
        boolean a(MenuItem item);
    }
}
