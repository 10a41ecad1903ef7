/*
 * Takes the result of a feed express-ad load and shows the first ad in the FeedAdView it was built
 * with, replacing any ad that view held. Errors and empty results are logged and reported with the
 * "feed" ad type.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.galvitia.dailyhealthcn.FeedAdView;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class FeedAdLoadListener implements TTAdNative.NativeExpressAdListener {
    private static final String TAG = "FeedAdView";

    public final FeedAdView adView;

    public FeedAdLoadListener(FeedAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(TAG, "Feed ad load error: code=" + code + " msg=" + message);
        AdErrorReporter.postAdError(code, "feed", message);
    }

    @Override
    public void onNativeExpressAdLoad(@NonNull List<TTNativeExpressAd> ads) {
        // An empty list counts as a failure, reported with code 0, and the view keeps its current
        // ad.
        if (ads.isEmpty()) {
            Log.w(TAG, "Feed ad loaded but ad list empty");
            AdErrorReporter.postAdError(0, "feed", "empty ad list");
            return;
        }

        FeedAdView view = this.adView;
        // The old ad is destroyed before feedAd is overwritten, so it is released while still
        // referenced.
        view.destroyCurrentAd();
        // Only the first ad is used; any others in the list are ignored.
        TTNativeExpressAd renderAd = ads.get(0);
        view.feedAd = renderAd;
        view.bindAndRender(renderAd);
    }
}
