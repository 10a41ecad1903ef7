// Stand-in for a CameraX internal (obfuscated name K.i_2): its step b.
package K;

public class i_2 {
    public void b() {
    }
}
