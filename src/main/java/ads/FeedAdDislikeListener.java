/*
 * Dislike callback for a feed ad view. When the user picks a dislike reason it logs the choice and
 * posts a close of that view; cancel and show events do nothing.
 */
package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.FeedAdView;
import com.bytedance.sdk.openadsdk.TTAdDislike;

import kotlin.jvm.internal.Intrinsics;

public final class FeedAdDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final FeedAdView feedView;

    public FeedAdDislikeListener(FeedAdView feedView) {
        this.feedView = feedView;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onCancel() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onSelected(int position, String value, boolean enforce) {
        Intrinsics.checkNotNullParameter(value, "value");
        Log.i("FeedAdView", "Feed ad disliked: value=" + value + " enforce=" + enforce + " viewId=" + this.feedView.viewId);
        // FeedAdViewTask mode 1 calls closeAd, so the close runs later on the view's handler and
        // not inside the SDK callback.
        this.feedView.mainHandler.post(new FeedAdViewTask(this.feedView, 1));
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onShow() {
    }
}
