// Stand-in for AppCompat's internal toolbar item-click listener (obfuscated name l.k1_2): the toolbar it serves.
package l;

import androidx.appcompat.widget.Toolbar;

public class k1_2 implements m_2 {
    public Toolbar a;
}
