// Stand-in for AppCompat's internal cascading menu popup (obfuscated name k.f_2): its handler and open entries.
package k;

import android.os.Handler;

import java.util.ArrayList;

public class f_2 {
    public Handler f;
    public ArrayList h = new ArrayList();
}
