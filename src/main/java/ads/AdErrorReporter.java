/*
 * Sends an ad error to the Dart side by invoking "onAdError" on the Pangle plugin's shared
 * channel, with an ordered map of ad type, code and message. Nothing is sent while that channel
 * reference is null, and any exception is only logged.
 */
package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.PangleAdPlugin;

import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdErrorReporter {
    public static void postAdError(int errCode, String adType, String msg) {
        try {
            MethodChannel mc = PangleAdPlugin.channelRef;
            if (mc != null) {
                Map<String, Object> args = new LinkedHashMap<>();
                args.put("adType", adType);
                args.put("code", errCode);
                // A null message is sent as an empty string, so the Dart map never holds null
                // under "msg".
                args.put("msg", msg != null ? msg : "");
                mc.invokeMethod("onAdError", args);
            }
        } catch (Exception e) {
            Log.e("PangleAdPlugin", "postAdError failed: " + e.getMessage());
        }
    }
}
