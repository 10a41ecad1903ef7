/*
 * Listens to an interstitial load started through HuaweiAdPlugin and answers the pending Flutter
 * call: true through ResultCallback code 0 on load, false through code 1 on failure, after also
 * posting the error to Dart. Replies are posted to the plugin's activity UI thread. The open,
 * click, close and impression callbacks only log.
 */
package ads;

import android.os.SystemClock;
import android.util.Log;

import com.galvitia.dailyhealthcn.HuaweiAdPlugin;
import com.huawei.hms.ads.AdListener;

import io.flutter.plugin.common.MethodChannel;

public final class HuaweiInterstitialLoadListener extends AdListener {
    private static final String TAG = "HuaweiAdPlugin";

    public final MethodChannel.Result result;
    public final HuaweiAdPlugin plugin;
    public HuaweiInterstitialLoadListener(HuaweiAdPlugin plugin, MethodChannel.Result result) {
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public void onAdLoaded() {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so differences between
        // readings measure real elapsed time.
        plugin.loadedAt = SystemClock.elapsedRealtime();
        Log.i(TAG, "InterstitialAd loaded at " + plugin.loadedAt);
        plugin.activity.runOnUiThread(new ResultCallback(0, result));
    }

    @Override
    public void onAdFailed(int errorCode) {
        Log.e(TAG, "InterstitialAd load error: code=" + errorCode);
        HuaweiAdHelper.postAdError(errorCode, "interstitial", "load failed: " + errorCode);
        plugin.activity.runOnUiThread(new ResultCallback(1, result));
    }

    @Override
    public void onAdOpened() {
        Log.i(TAG, "InterstitialAd onAdOpened");
    }

    @Override
    public void onAdClicked() {
        Log.i(TAG, "InterstitialAd onAdClicked");
    }

    @Override
    public void onAdClosed() {
        Log.i(TAG, "InterstitialAd onAdClosed");
    }

    @Override
    public void onAdImpression() {
        Log.i(TAG, "InterstitialAd onAdImpression");
    }
}
