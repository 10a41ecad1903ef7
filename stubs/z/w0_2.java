// Stand-in for a CameraX internal (obfuscated name z.w0_2): its step r.
package z;

public class w0_2 {
    public void r() {
    }
}
