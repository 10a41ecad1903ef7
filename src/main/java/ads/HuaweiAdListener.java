/*
 * Receives ad SDK callbacks and routes each to one of three owners chosen by kind: 0 is a
 * feed-pool preload whose target is a FeedPoolTask, 1 is a HuaweiFeedAdView and 2 is an
 * interstitial activity. Preload outcomes update shared static state on HuaweiFeedAdPool (its
 * lock, preloading flag, cachedAds and main handler) and then call deliverPending. Callbacks a
 * kind does not handle fall back to the AdListener defaults.
 */
package ads;

import android.os.Handler;
import android.util.Log;

import com.galvitia.dailyhealthcn.HuaweiFeedAdView;
import com.galvitia.dailyhealthcn.HuaweiInterstitialAdActivity;
import com.huawei.hms.ads.AdListener;

public final class HuaweiAdListener extends AdListener {
    public final int kind;
    public final Object target;

    public HuaweiAdListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdFailed(int errorCode) {
        int mode = this.kind;
        Object target = this.target;
        switch (mode) {
            case 0:
                FeedPoolTask feedPoolTask = (FeedPoolTask) target;
                // Removing the preload task keeps it from running once the failure is known. The
                // preloading flag is then cleared under HuaweiFeedAdPool.lock before
                // deliverPending runs, so that call sees the flag already reset.
                HuaweiFeedAdPool.mainHandler.removeCallbacks(feedPoolTask);
                Log.e("HuaweiFeedAdPool", "Feed preload error: code=" + errorCode);
                HuaweiAdHelper.postAdError(errorCode, "feed", "preload failed");
                Object lock = HuaweiFeedAdPool.lock;
                synchronized (lock) {
                    HuaweiFeedAdPool.preloading = false;
                }
                HuaweiFeedAdPool.deliverPending();
                break;
            case 1:
                HuaweiFeedAdView huaweiFeedAdView = (HuaweiFeedAdView) target;
                Log.e("HuaweiFeedAdView", "Feed ad load error: code=" + errorCode + " viewId=" + huaweiFeedAdView.viewId);
                HuaweiAdHelper.postAdError(errorCode, "feed", "load failed");
                // Besides the general error report, the view's id is posted as a feed failure.
                HuaweiAdHelper.postFeedAdFailed(huaweiFeedAdView.viewId);
                break;
            default:
                Log.e("HmsInterstitialAdActivity", "interstitial failed: code=" + errorCode);
                HuaweiInterstitialAdActivity huaweiInterstitialAdActivity = (HuaweiInterstitialAdActivity) target;
                // The dismissed flag makes finish() happen at most once, whether the failure or
                // the close callback comes first.
                if (!huaweiInterstitialAdActivity.dismissed) {
                    huaweiInterstitialAdActivity.dismissed = true;
                    huaweiInterstitialAdActivity.finish();
                }
                break;
        }
    }

    @Override
    public void onAdClicked() {
        switch (this.kind) {
            case 1:
                HuaweiFeedAdView huaweiFeedAdView = (HuaweiFeedAdView) this.target;
                Log.i("HuaweiFeedAdView", "Feed ad clicked (landing page opened): viewId=" + huaweiFeedAdView.viewId);
                // Records the click that onAdClosed checks to decide whether to close the ad.
                huaweiFeedAdView.adClicked = true;
                break;
            case 2:
                Log.i("HmsInterstitialAdActivity", "interstitial clicked");
                break;
            default:
                super.onAdClicked();
                break;
        }
    }

    @Override
    public void onAdClosed() {
        switch (this.kind) {
            case 1:
                HuaweiFeedAdView huaweiFeedAdView = (HuaweiFeedAdView) this.target;
                Log.i("HuaweiFeedAdView", "Feed ad closed (landing page dismissed): viewId=" + huaweiFeedAdView.viewId + " clicked=" + huaweiFeedAdView.adClicked);
                // A close with no earlier click leaves the ad in place; after a click, the ad is
                // closed.
                if (huaweiFeedAdView.adClicked) {
                    huaweiFeedAdView.closeAd();
                }
                break;
            case 2:
                Log.i("HmsInterstitialAdActivity", "interstitial closed -> finish");
                HuaweiInterstitialAdActivity huaweiInterstitialAdActivity = (HuaweiInterstitialAdActivity) this.target;
                if (!huaweiInterstitialAdActivity.dismissed) {
                    huaweiInterstitialAdActivity.dismissed = true;
                    huaweiInterstitialAdActivity.finish();
                }
                break;
            default:
                super.onAdClosed();
                break;
        }
    }

    @Override
    public void onAdImpression() {
        switch (this.kind) {
            case 2:
                Log.i("HmsInterstitialAdActivity", "interstitial impression");
                break;
            default:
                super.onAdImpression();
                break;
        }
    }

    @Override
    public void onAdLoaded() {
        int mode = this.kind;
        Object target = this.target;
        switch (mode) {
            case 0:
                Handler mainHandler = HuaweiFeedAdPool.mainHandler;
                mainHandler.removeCallbacks((FeedPoolTask) target);
                Object lock = HuaweiFeedAdPool.lock;
                int size;
                synchronized (lock) {
                    // The pool size is read under the lock only for the log. preloading is reset
                    // in a separate locked step, then pending deliveries run and a kind-2
                    // FeedPoolTask is posted to the main handler.
                    size = HuaweiFeedAdPool.cachedAds.size();
                }
                Log.i("HuaweiFeedAdPool", "Feed preload finished, pool size=" + size);
                synchronized (lock) {
                    HuaweiFeedAdPool.preloading = false;
                }
                HuaweiFeedAdPool.deliverPending();
                mainHandler.post(new FeedPoolTask(2));
                break;
            case 1:
                Log.i("HuaweiFeedAdView", "Feed ad load finished: viewId=" + ((HuaweiFeedAdView) target).viewId);
                break;
            default:
                super.onAdLoaded();
                break;
        }
    }
}
