// Stand-in for AppCompat's internal action-menu presenter (obfuscated name l.j_2): its root menu c and callback e.
package l;

public class j_2 {
    public k.l_2 c;
    public k.x_2 e;
}
