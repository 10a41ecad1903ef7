/*
 * Runnable that defers work on a FeedAdView to a handler. Mode 0 takes a cached ad or starts a
 * load for the view, and any other mode closes the ad.
 */
package ads;

import com.galvitia.dailyhealthcn.FeedAdView;

public final class FeedAdViewTask implements Runnable {
    public final FeedAdView view;
    public final int mode;

    public FeedAdViewTask(FeedAdView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                FeedAdView.takeCachedOrLoadFor(this.view);
                return;
            default:
                this.view.closeAd();
                return;
        }
    }
}
