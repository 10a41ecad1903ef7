/*
 * Runnable that ends the Huawei splash activity through finishSplash on one of two paths chosen by
 * mode. Only the load-timeout path first reports a -1 "load timeout" error to Flutter.
 */
package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.HuaweiAdPlugin;
import com.galvitia.dailyhealthcn.HuaweiSplashAdActivity;

public final class HuaweiSplashTimeoutTask implements Runnable {
    public final int mode;
    public final HuaweiSplashAdActivity activity;

    public HuaweiSplashTimeoutTask(HuaweiSplashAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 fires when the ad did not load in time; any other mode is the display guard.
        switch (this.mode) {
            case 0:
                Log.i("HmsSplashAdActivity", "splash ad timeout (2000ms), dismiss");
                // The timeout is reported under the "splash" ad type, the same route the load
                // listener uses for SDK load failures, so Dart receives both through onAdError.
                HuaweiAdPlugin.Companion.postAdError(-1, "splash", "load timeout");
                activity.finishSplash();
                return;
            default:
                Log.w("HmsSplashAdActivity", "splash ad display guard hit (8000ms), force dismiss");
                activity.finishSplash();
                return;
        }
    }
}
