// Stand-in for a Camera2-CameraX internal (obfuscated name s.L_2): the part i it notifies.
package s;

public class L_2 {
    public Part i;

    public interface Part {
        void c();
    }
}
