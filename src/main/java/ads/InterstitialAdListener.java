/*
 * Listens to a full-screen video ad shown by InterstitialAdActivity. Show, bar-click and
 * completion events are only logged. Closing or skipping the ad calls releaseAndFinish, which
 * tears the activity down.
 */
package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.InterstitialAdActivity;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class InterstitialAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final InterstitialAdActivity activity;

    public InterstitialAdListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShow() {
        Log.i("InterstitialAdActivity", "Interstitial onAdShow");
    }

    @Override
    public final void onAdVideoBarClick() {
        Log.i("InterstitialAdActivity", "Interstitial onAdVideoBarClick");
    }

    @Override
    public final void onAdClose() {
        Log.i("InterstitialAdActivity", "Interstitial onAdClose");
        this.activity.releaseAndFinish();
    }

    @Override
    public final void onVideoComplete() {
        // Completion alone does not finish the activity; in this listener only a close or a skip
        // does.
        Log.i("InterstitialAdActivity", "Interstitial onVideoComplete");
    }

    @Override
    public final void onSkippedVideo() {
        Log.i("InterstitialAdActivity", "Interstitial onSkippedVideo");
        this.activity.releaseAndFinish();
    }
}
