// Stand-in for a Camera2-CameraX purgeable entry (obfuscated name s.H0_2).
package s;

public class H0_2 {
    public void c(H0_2 entry) {
    }
}
