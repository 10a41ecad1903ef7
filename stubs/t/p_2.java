// Stand-in for Camera2-CameraX's availability relay (obfuscated name t.p_2): the platform callback b.
package t;

import android.hardware.camera2.CameraManager;

public class p_2 {
    public CameraManager.AvailabilityCallback b;
}
