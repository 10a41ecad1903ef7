// Stand-in for a CameraX encoder task (obfuscated name d0.z_2).
package d0;

public class z_2 {
    public void a() {
    }
}
