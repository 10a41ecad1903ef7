/*
 * Handles the result of loading the HMS splash ad for HuaweiSplashAdActivity, sharing that
 * activity's handler, tasks and flags. A successful load cancels the load timeout, arms an 8000 ms
 * finishTask and makes the splash view visible. A load failure reports the error through
 * HuaweiAdPlugin and ends the splash with finishSplash, as a dismissal does.
 */
package ads;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.galvitia.dailyhealthcn.HuaweiAdPlugin;
import com.galvitia.dailyhealthcn.HuaweiSplashAdActivity;
import com.huawei.hms.ads.splash.SplashView;

public final class HuaweiSplashLoadListener extends SplashView.SplashAdLoadListener {
    public final HuaweiSplashAdActivity activity;

    public HuaweiSplashLoadListener(HuaweiSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        Log.i("HmsSplashAdActivity", "splash ad loaded -> reveal");
        Handler handler = activity.handler;
        // A load that arrives after finishing was requested is ignored, so the view is never
        // revealed on a closing activity.
        if (!activity.finishRequested) {
            activity.splashShown = true;
            // Removing the timeout task stops it from ending the splash now that the ad is here;
            // the delayed finishTask then limits how long the ad stays on screen.
            handler.removeCallbacks(activity.timeoutTask);
            handler.postDelayed(activity.finishTask, 8000);
            View view = activity.splashView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Log.e("HmsSplashAdActivity", "splash ad load failed: code=" + errorCode);
        HuaweiAdPlugin.Companion.postAdError(errorCode, "splash", "load failed: " + errorCode);
        activity.finishSplash();
    }

    @Override
    public final void onAdDismissed() {
        Log.i("HmsSplashAdActivity", "splash ad dismissed");
        activity.finishSplash();
    }
}
