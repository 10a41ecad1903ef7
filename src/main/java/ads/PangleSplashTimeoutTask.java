/*
 * Delayed actions of the splash screen. Each ends in activity.dismiss(), except when the
 * render-failure fallback finds that the ad was already shown. Only the load timeout and the
 * not-shown fallback report an error through the plugin.
 */
package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.galvitia.dailyhealthcn.PangleSplashAdActivity;

public final class PangleSplashTimeoutTask implements Runnable {
    public final PangleSplashAdActivity activity;
    public final int mode;

    public PangleSplashTimeoutTask(PangleSplashAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // mode 0: load timeout, 1: display guard, otherwise: fallback after a render failure
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Log.i("PangleSplashAdActivity", "splash ad timeout (2000ms), dismiss");
                PangleAdPlugin.Companion.reportAdError(-1, "splash", "load timeout");
                activity.dismiss();
                return;
            case 1:
                Log.w("PangleSplashAdActivity", "splash ad display guard hit (8000ms), force dismiss");
                activity.dismiss();
                return;
            default:
                // adLoaded is set in SplashInteractionListener.onSplashAdShow, so a shown ad is
                // left running and its display guard handles the dismissal.
                if (!activity.adLoaded) {
                    Log.w("PangleSplashAdActivity", "splash not shown within 2500ms after render fail, dismiss");
                    PangleAdPlugin.Companion.reportAdError(0, "splash", "render fail fallback: not shown");
                    activity.dismiss();
                    return;
                }
                return;
        }
    }
}
