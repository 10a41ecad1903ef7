/*
 * Callbacks of a displayed splash ad. Closing dismisses the activity. The show event marks the ad
 * as loaded and replaces the pending load timeout with an 8-second display guard.
 */
package ads;

import android.os.Handler;
import android.util.Log;

import com.galvitia.dailyhealthcn.PangleSplashAdActivity;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public final class SplashInteractionListener implements CSJSplashAd.SplashAdListener {
    public final PangleSplashAdActivity activity;

    public SplashInteractionListener(PangleSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdClick(CSJSplashAd ad) {
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdClose(CSJSplashAd ad, int closeType) {
        Log.i("PangleSplashAdActivity", "splash ad closed type=" + closeType);
        activity.dismiss();
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdShow(CSJSplashAd ad) {
        Log.i("PangleSplashAdActivity", "splash ad shown -> reveal");
        Handler handler = activity.mainHandler;
        // The render-failure fallback is cancelled even after dismissal, since the ad did show.
        handler.removeCallbacks(activity.dismissTaskC);
        // Once dismissed, no guard is scheduled and adLoaded is left unchanged.
        if (activity.dismissed) {
            return;
        }
        activity.adLoaded = true;
        handler.removeCallbacks(activity.timeoutTask);
        handler.postDelayed(activity.dismissTaskB, 8000L);
    }
}
