// Stand-in for a CameraX controller (obfuscated name z.c0_2): lock w, current y, next x, start f.
package z;

public class c0_2 {
    public final Object w = new Object();
    public Object y;
    public o0_2 x;

    public void f(o0_2 next) {
    }
}
