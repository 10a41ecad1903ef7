package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.flutter.plugin.common.MethodChannel;

/**
 * Sets isInitialized before the success reply is queued, and answers on the UI thread, where
 * Flutter expects MethodChannel results.
 */
public final class PangleInitCallback implements TTAdSdk.Callback {
    public final PangleAdPlugin plugin;
    public final MethodChannel.Result result;

    public PangleInitCallback(PangleAdPlugin pangleAdPlugin, MethodChannel.Result result) {
        this.plugin = pangleAdPlugin;
        this.result = result;
    }

    @Override
    public final void success() {
        PangleAdPlugin pangleAdPlugin = this.plugin;
        pangleAdPlugin.isInitialized = true;
        Log.i("PangleAdPlugin", "Pangle SDK init success");
        pangleAdPlugin.activity.runOnUiThread(new ResultCallback(2, this.result));
    }

    @Override
    public final void fail(int i, String str) {
        // A failure leaves isInitialized as it was.
        Log.e("PangleAdPlugin", "Pangle SDK init fail: code=" + i + " msg=" + str);
        this.plugin.activity.runOnUiThread(new ResultCallback(3, this.result));
    }
}
