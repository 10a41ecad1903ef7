// Stand-in for Camera2-CameraX's capture session (obfuscated name s.f0_2): lock a, pending requests b, issue i.
package s;

import java.util.ArrayList;
import java.util.List;

public class f0_2 {
    public final Object a = new Object();
    public final List b = new ArrayList();

    public void i(List requests) {
    }
}
