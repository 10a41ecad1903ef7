package ads;

import android.os.Handler;
import android.util.Log;

import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.galvitia.dailyhealthcn.PangleSplashAdActivity;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Load and render callbacks for the splash ad. Every failure path dismisses the activity; load
 * success only logs.
 */
public final class PangleSplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final PangleSplashAdActivity activity;

    public PangleSplashLoadListener(PangleSplashAdActivity pangleSplashAdActivity) {
        this.activity = pangleSplashAdActivity;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError cSJAdError) {
        String strValueOf;
        // The error may be null. Code and message are then logged as null and reported as 0 and
        // "load fail".
        Integer numValueOf = cSJAdError != null ? Integer.valueOf(cSJAdError.getCode()) : null;
        if (cSJAdError != null) {
            strValueOf = cSJAdError.getMsg();
        } else {
            strValueOf = null;
        }
        Log.e("PangleSplashAdActivity", "splash load fail: code=" + numValueOf + " msg=" + strValueOf);
        PangleAdPluginCompanion companion = PangleAdPlugin.Companion;
        companion.reportAdError(cSJAdError != null ? cSJAdError.getCode() : 0, "splash", (cSJAdError == null || (strValueOf = cSJAdError.getMsg()) == null) ? "load fail" : strValueOf);
        PangleSplashAdActivity pangleSplashAdActivity = this.activity;
        String str = PangleSplashAdActivity.pendingAdId;
        pangleSplashAdActivity.dismiss();
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd cSJSplashAd) {
        boolean z = false;
        if (cSJSplashAd != null) {
            z = true;
        }
        // Nothing is shown here and the load timeout keeps running. The ad is shown only from
        // onSplashRenderSuccess.
        Log.i("PangleSplashAdActivity", "splash load success, ad=" + z);
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd cSJSplashAd, CSJAdError cSJAdError) {
        Log.e("PangleSplashAdActivity", "splash render fail: code=" + (cSJAdError != null ? Integer.valueOf(cSJAdError.getCode()) : null) + " msg=" + (cSJAdError != null ? cSJAdError.getMsg() : null));
        // Without an ad object nothing can still show, so the failure is reported and the splash
        // closed at once.
        if (cSJSplashAd == null) {
            String msg;
            PangleAdPlugin.Companion.reportAdError(cSJAdError != null ? cSJAdError.getCode() : 0, "splash", (cSJAdError == null || (msg = cSJAdError.getMsg()) == null) ? "render fail" : msg);
            String str = PangleSplashAdActivity.pendingAdId;
            this.activity.dismiss();
            return;
        }
        // The ad may still show; give it 2.5 s before falling back to dismiss.
        Handler handler = this.activity.mainHandler;
        // The 2 s load timeout is replaced by the 2.5 s fallback. Removing dismissTaskC before
        // posting keeps only one fallback pending if render fail repeats.
        handler.removeCallbacks(this.activity.timeoutTask);
        handler.removeCallbacks(this.activity.dismissTaskC);
        handler.postDelayed(this.activity.dismissTaskC, 2500L);
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd cSJSplashAd) {
        if (cSJSplashAd == null) {
            Log.e("PangleSplashAdActivity", "splash render success but ad is null");
            String str = PangleSplashAdActivity.pendingAdId;
            this.activity.dismiss();
        } else {
            // Showing runs on the UI thread. A null ad closes the splash instead.
            this.activity.runOnUiThread(new SplashShowTask(28, this.activity, cSJSplashAd));
        }
    }
}
