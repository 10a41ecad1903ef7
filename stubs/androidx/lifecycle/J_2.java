// Stand-in for Lifecycle's process lifecycle owner (obfuscated name androidx.lifecycle.J_2): counters a, b, flags c, d, registry f.
package androidx.lifecycle;

public class J_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public v_2 f = new v_2();
}
