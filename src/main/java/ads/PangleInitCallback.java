/*
 * Receives the Pangle SDK init outcome for PangleAdPlugin. Success marks the plugin initialized.
 * Both outcomes post a ResultCallback on the activity's UI thread to complete the pending Flutter
 * result, with the callback's mode telling success from failure. A failure leaves isInitialized
 * unchanged.
 */
package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.flutter.plugin.common.MethodChannel;

public final class PangleInitCallback implements TTAdSdk.Callback {
    public final PangleAdPlugin plugin;
    public final MethodChannel.Result result;

    public PangleInitCallback(PangleAdPlugin plugin, MethodChannel.Result result) {
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public final void success() {
        // The flag is set before the reply is posted, so Dart code that reacts to the reply
        // already finds the plugin initialized.
        plugin.isInitialized = true;
        Log.i("PangleAdPlugin", "Pangle SDK init success");
        plugin.activity.runOnUiThread(new ResultCallback(2, this.result));
    }

    @Override
    public final void fail(int code, String msg) {
        Log.e("PangleAdPlugin", "Pangle SDK init fail: code=" + code + " msg=" + msg);
        this.plugin.activity.runOnUiThread(new ResultCallback(3, this.result));
    }
}
