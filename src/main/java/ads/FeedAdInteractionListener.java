/*
 * Render and interaction callbacks for the express ad in one FeedAdView. Clicks and impressions
 * are only logged. A render failure destroys the current ad and reports the error through the
 * plugin. A render success stores the rendered size on the view and then attaches it.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.galvitia.dailyhealthcn.FeedAdView;
import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class FeedAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final FeedAdView feedView;

    public FeedAdInteractionListener(FeedAdView feedView) {
        this.feedView = feedView;
    }

    @Override
    public final void onAdClicked(View view, int type) {
        Log.i("FeedAdView", "Feed ad onAdClicked");
    }

    @Override
    public final void onAdShow(View view, int type) {
        Log.i("FeedAdView", "Feed ad onAdShow");
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        Log.e("FeedAdView", "Feed ad onRenderFail: code=" + code + " msg=" + msg);
        this.feedView.destroyCurrentAd();
        PangleAdPlugin.Companion.reportAdError(code, "feed", msg);
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        Log.i("FeedAdView", "Feed ad onRenderSuccess: " + width + "x" + height);
        this.feedView.renderWidth = width;
        this.feedView.renderHeight = height;
        // The measure counter is reset and the size is stored before attachFeedView runs, so that
        // call sees this ad's width and height.
        this.feedView.measureAttempt = 0;
        this.feedView.attachFeedView();
    }
}
