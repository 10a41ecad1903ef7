/*
 * Runs on the UI thread after a splash render succeeds. Unless the splash is already dismissed, it
 * stores the ad on the activity, attaches an interaction listener and shows the ad in the splash
 * container, or dismisses the splash when there is no container.
 */
package ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.galvitia.dailyhealthcn.PangleSplashAdActivity;

/** Shows a rendered splash ad on the UI thread, unless the splash was already dismissed. */
public final class SplashShowTask implements Runnable {
    public final int kind;
    public final PangleSplashAdActivity activity;
    public final CSJSplashAd ad;

    public SplashShowTask(int kind, PangleSplashAdActivity activity, CSJSplashAd ad) {
        this.kind = kind;
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public final void run() {
        PangleSplashAdActivity activity = this.activity;
        // The task is posted rather than run directly, so a timeout may already have dismissed the
        // splash by the time it runs.
        if (activity.dismissed) {
            return;
        }
        activity.splashAd = ad;
        ad.setSplashAdListener(new SplashInteractionListener(activity));
        if (activity.splashContainer == null) {
            Log.e("PangleSplashAdActivity", "splash container missing");
            activity.dismiss();
            return;
        }
        activity.splashContainer.removeAllViews();
        ad.showSplashView(activity.splashContainer);
    }
}
