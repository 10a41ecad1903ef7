/*
 * Load and render callbacks for a splash ad in PangleSplashAdActivity. A load failure, or a render
 * failure without an ad, reports an error through the plugin and dismisses the activity. A render
 * success hands a non-null ad to a SplashShowTask on the UI thread and dismisses otherwise. A
 * render failure that still carries an ad swaps the pending timers for a delayed fallback.
 */
package ads;

import android.os.Handler;
import android.util.Log;

import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.galvitia.dailyhealthcn.PangleSplashAdActivity;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

public final class PangleSplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final PangleSplashAdActivity activity;

    public PangleSplashLoadListener(PangleSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError error) {
        String msg;
        Integer code = error != null ? Integer.valueOf(error.getCode()) : null;
        if (error != null) {
            msg = error.getMsg();
        } else {
            msg = null;
        }
        Log.e("PangleSplashAdActivity", "splash load fail: code=" + code + " msg=" + msg);
        PangleAdPluginCompanion companion = PangleAdPlugin.Companion;
        // Falls back to code 0 and the message "load fail" when the error or its message is null.
        companion.reportAdError(error != null ? error.getCode() : 0, "splash", (error == null || (msg = error.getMsg()) == null) ? "load fail" : msg);
        activity.dismiss();
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd ad) {
        boolean hasAd = false;
        if (ad != null) {
            hasAd = true;
        }
        // Only whether an ad object arrived is logged; display waits for the render callbacks.
        Log.i("PangleSplashAdActivity", "splash load success, ad=" + hasAd);
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        Log.e("PangleSplashAdActivity", "splash render fail: code=" + (error != null ? Integer.valueOf(error.getCode()) : null) + " msg=" + (error != null ? error.getMsg() : null));
        if (ad == null) {
            String msg;
            PangleAdPlugin.Companion.reportAdError(error != null ? error.getCode() : 0, "splash", (error == null || (msg = error.getMsg()) == null) ? "render fail" : msg);
            this.activity.dismiss();
            return;
        }
        // The ad may still show; give it 2.5 s before falling back to dismiss.
        Handler handler = this.activity.mainHandler;
        // Cancelling timeoutTask stops the load timeout from dismissing during the 2.5 s wait.
        // Removing dismissTaskC before posting it keeps a repeated render failure from queuing two
        // fallbacks.
        handler.removeCallbacks(this.activity.timeoutTask);
        handler.removeCallbacks(this.activity.dismissTaskC);
        handler.postDelayed(this.activity.dismissTaskC, 2500L);
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd ad) {
        if (ad == null) {
            Log.e("PangleSplashAdActivity", "splash render success but ad is null");
            this.activity.dismiss();
        } else {
            // The activity and the ad go to a SplashShowTask, which runs on the UI thread.
            this.activity.runOnUiThread(new SplashShowTask(28, this.activity, ad));
        }
    }
}
