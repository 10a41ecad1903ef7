package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.galvitia.dailyhealthcn.PangleSplashAdActivity;

/**
 * One runnable class for three splash timers, picked by mode. Each path dismisses the splash
 * except the fallback when the ad did show.
 */
public final class PangleSplashTimeoutTask implements Runnable {
    public final PangleSplashAdActivity activity;
    public final int mode;

    public PangleSplashTimeoutTask(PangleSplashAdActivity pangleSplashAdActivity, int i) {
        this.mode = i;
        this.activity = pangleSplashAdActivity;
    }

    // mode 0: load timeout, 1: display guard, otherwise: fallback after a render failure
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                PangleSplashAdActivity pangleSplashAdActivity = this.activity;
                String str = PangleSplashAdActivity.pendingAdId;
                Log.i("PangleSplashAdActivity", "splash ad timeout (2000ms), dismiss");
                // Only the load timeout is reported as an error, with code -1. The display guard
                // closes an ad that already showed.
                PangleAdPlugin.Companion.reportAdError(-1, "splash", "load timeout");
                pangleSplashAdActivity.dismiss();
                return;
            case 1:
                PangleSplashAdActivity pangleSplashAdActivity2 = this.activity;
                String str2 = PangleSplashAdActivity.pendingAdId;
                Log.w("PangleSplashAdActivity", "splash ad display guard hit (8000ms), force dismiss");
                pangleSplashAdActivity2.dismiss();
                return;
            default:
                PangleSplashAdActivity pangleSplashAdActivity3 = this.activity;
                // onSplashAdShow may still arrive within the 2500 ms window. If it did, the ad
                // stays up and the 8000 ms display guard takes over.
                if (!pangleSplashAdActivity3.adLoaded) {
                    Log.w("PangleSplashAdActivity", "splash not shown within 2500ms after render fail, dismiss");
                    PangleAdPlugin.Companion.reportAdError(0, "splash", "render fail fallback: not shown");
                    pangleSplashAdActivity3.dismiss();
                    return;
                }
                return;
        }
    }
}
