// Stand-in for Google data transport's log helper (obfuscated name I4.t6): a formatted debug line.
package I4;

import android.util.Log;

public final class t6 {
    public static void a(String tag, String format, Object arg) {
        Log.d("TransportRuntime." + tag, String.format(format, arg));
    }
}
