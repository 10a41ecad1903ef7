/*
 * Forwards each native ad the HMS loader delivers to HuaweiFeedAdView.onFeedAdLoaded, together
 * with the view it was built with; kind does not change what it does.
 */
package handlers;

import com.galvitia.dailyhealthcn.HuaweiFeedAdView;
import com.huawei.hms.ads.nativead.NativeAd;

/** The realtime load listener of a HuaweiFeedAdView. */
public final class NativeLoadedCallback implements NativeAd.NativeAdLoadedListener {
    public final int kind;
    public final HuaweiFeedAdView view;

    public NativeLoadedCallback(int kind, HuaweiFeedAdView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        HuaweiFeedAdView.onFeedAdLoaded(view, nativeAd);
    }
}
