// Stand-in for CameraX's encoder (obfuscated name d0.B_2): its time source r, executor i and error report b.
package d0;

import android.util.Log;

import java.util.concurrent.Executor;

public class B_2 {
    public TimeSource r;
    public Executor i;

    public void b(int error, String message, Throwable cause) {
        Log.e("Encoder", error + ": " + message, cause);
    }

    public interface TimeSource {
        long u();
    }
}
