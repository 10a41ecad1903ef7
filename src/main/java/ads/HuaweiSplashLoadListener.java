package ads;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.galvitia.dailyhealthcn.HuaweiAdPlugin;
import com.galvitia.dailyhealthcn.HuaweiSplashAdActivity;
import com.huawei.hms.ads.splash.SplashView;

/**
 * Load callbacks for the HMS splash view. Every path except a successful load ends the splash.
 */
public final class HuaweiSplashLoadListener extends SplashView.SplashAdLoadListener {
    public final HuaweiSplashAdActivity activity;

    public HuaweiSplashLoadListener(HuaweiSplashAdActivity huaweiSplashAdActivity) {
        this.activity = huaweiSplashAdActivity;
    }

    @Override
    public final void onAdLoaded() {
        HuaweiSplashAdActivity huaweiSplashAdActivity = this.activity;
        Log.i("HmsSplashAdActivity", "splash ad loaded -> reveal");
        Handler handler = huaweiSplashAdActivity.handler;
        // Skips the reveal if finishing has already started, for example when the 2000ms timeout
        // fired before the ad arrived.
        if (!huaweiSplashAdActivity.finishRequested) {
            huaweiSplashAdActivity.splashShown = true;
            // Swaps the load timeout for the 8000ms display guard, so a shown ad that never
            // reports dismissal still closes.
            handler.removeCallbacks(huaweiSplashAdActivity.timeoutTask);
            handler.postDelayed(huaweiSplashAdActivity.finishTask, 8000);
            View view = huaweiSplashAdActivity.splashView;
            // With no splash view the ad counts as shown but nothing is revealed.
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        HuaweiSplashAdActivity huaweiSplashAdActivity = this.activity;
        Log.e("HmsSplashAdActivity", "splash ad load failed: code=" + i);
        HuaweiAdPlugin.Companion.postAdError(i, "splash", "load failed: " + i);
        huaweiSplashAdActivity.finishSplash();
    }

    @Override
    public final void onAdDismissed() {
        HuaweiSplashAdActivity huaweiSplashAdActivity = this.activity;
        Log.i("HmsSplashAdActivity", "splash ad dismissed");
        huaweiSplashAdActivity.finishSplash();
    }
}
