// Stand-in for a coroutine-style task queue (obfuscated name n5.e_2): entries f, stop marker l.
package n5;

import java.util.ArrayList;

public class e_2 {
    public final ArrayList f = new ArrayList();
    public Object l;
}
