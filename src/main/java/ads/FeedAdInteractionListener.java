package ads;

import android.util.Log;
import android.view.View;

import com.galvitia.dailyhealthcn.FeedAdView;
import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class FeedAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final FeedAdView feedView;

    public FeedAdInteractionListener(FeedAdView feedAdView) {
        this.feedView = feedAdView;
    }

    @Override
    public final void onAdClicked(View view, int i) {
        Log.i("FeedAdView", "Feed ad onAdClicked");
    }

    @Override
    public final void onAdShow(View view, int i) {
        Log.i("FeedAdView", "Feed ad onAdShow");
    }

    /**
     * Render failure drops the current ad before the error is reported.
     */
    @Override
    public final void onRenderFail(View view, String str, int i) {
        Log.e("FeedAdView", "Feed ad onRenderFail: code=" + i + " msg=" + str);
        this.feedView.destroyCurrentAd();
        PangleAdPlugin.Companion.reportAdError(i, "feed", str);
    }

    @Override
    public final void onRenderSuccess(View view, float f, float f2) {
        Log.i("FeedAdView", "Feed ad onRenderSuccess: " + f + "x" + f2);
        // The rendered size is stored on the view before attachFeedView runs.
        this.feedView.renderWidth = f;
        this.feedView.renderHeight = f2;
        // measureAttempt restarts at 0 for each successful render.
        this.feedView.measureAttempt = 0;
        this.feedView.attachFeedView();
    }
}
