package ads;

import android.os.Handler;
import android.util.Log;

import com.galvitia.dailyhealthcn.PangleSplashAdActivity;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Show and close callbacks of the splash ad. Clicks are ignored.
 */
public final class SplashInteractionListener implements CSJSplashAd.SplashAdListener {
    public final PangleSplashAdActivity activity;

    public SplashInteractionListener(PangleSplashAdActivity pangleSplashAdActivity) {
        this.activity = pangleSplashAdActivity;
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdClick(CSJSplashAd cSJSplashAd) {
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdClose(CSJSplashAd cSJSplashAd, int i) {
        // Any close type ends the splash.
        Log.i("PangleSplashAdActivity", "splash ad closed type=" + i);
        PangleSplashAdActivity pangleSplashAdActivity = this.activity;
        String str = PangleSplashAdActivity.pendingAdId;
        pangleSplashAdActivity.dismiss();
    }

    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
    public final void onSplashAdShow(CSJSplashAd cSJSplashAd) {
        Log.i("PangleSplashAdActivity", "splash ad shown -> reveal");
        PangleSplashAdActivity pangleSplashAdActivity = this.activity;
        Handler handler = pangleSplashAdActivity.mainHandler;
        // The render-fail fallback is cancelled first, even when already dismissed, so it cannot
        // fire after the ad showed.
        handler.removeCallbacks(pangleSplashAdActivity.dismissTaskC);
        // A show arriving after dismissal must not re-arm timers on a closed activity.
        if (pangleSplashAdActivity.dismissed) {
            return;
        }
        pangleSplashAdActivity.adLoaded = true;
        handler.removeCallbacks(pangleSplashAdActivity.timeoutTask);
        // Once shown, the load timeout no longer applies. The ad is force-closed after 8 s if the
        // user never closes it.
        handler.postDelayed(pangleSplashAdActivity.dismissTaskB, 8000L);
    }
}
