/*
 * Answers one Flutter MethodChannel call with the result of an interstitial full-screen video
 * load. On error it logs, reports through the plugin and replies on the UI thread. On load it
 * stores the ad in plugin.interstitialAd before replying. The cache notifications only log.
 */
package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final PangleAdPlugin plugin;
    public final MethodChannel.Result result;

    public InterstitialLoadListener(PangleAdPlugin plugin, MethodChannel.Result result) {
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public final void onError(int code, String msg) {
        Log.e("PangleAdPlugin", "InterstitialAd load error: code=" + code + " msg=" + msg);
        PangleAdPlugin.Companion.reportAdError(code, "interstitial", msg);
        // The reply goes through runOnUiThread because a MethodChannel.Result has to be answered
        // on the platform thread.
        this.plugin.activity.runOnUiThread(new ResultCallback(4, result));
    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // Assigned before the reply is posted, so the ad is already stored when Dart receives the
        // answer.
        this.plugin.interstitialAd = ad;
        Log.i("PangleAdPlugin", "InterstitialAd loaded");
        this.plugin.activity.runOnUiThread(new ResultCallback(5, result));
    }

    @Override
    public final void onFullScreenVideoCached() {
    }

    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.i("PangleAdPlugin", "InterstitialAd cached, ready to show");
    }
}
