// Stand-in for AppCompat's internal toolbar window wrapper (obfuscated name g.I_2): the window callback it reaches.
package g;

import android.view.Window;

public class I_2 {
    public Host a;

    public static class Host {
        public Window.Callback b;
    }
}
