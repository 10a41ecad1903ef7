// Stand-in for Camera2-CameraX's camera handle (obfuscated name s.A_2): its camera f and whether it is c().
package s;

public class A_2 {
    public Camera f;

    public boolean c() {
        return false;
    }

    public static class Camera {
        public int L;

        public void J(boolean flag) {
        }

        public void K(boolean flag) {
        }
    }
}
