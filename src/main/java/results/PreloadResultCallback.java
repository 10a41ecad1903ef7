/*
 * Casts the argument to NativeAd and passes it, with the view, to
 * HuaweiFeedAdView.onPreloadResult, returning that call's result; a null argument passes through
 * the cast unchanged.
 */
package results;

import com.galvitia.dailyhealthcn.HuaweiFeedAdView;
import com.huawei.hms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;

/** Hands a pooled ad, or null, to its HuaweiFeedAdView. */
public final class PreloadResultCallback implements Function1 {
    public final int kind;
    public final HuaweiFeedAdView view;

    public PreloadResultCallback(int kind, HuaweiFeedAdView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object ad) {
        return HuaweiFeedAdView.onPreloadResult(view, (NativeAd) ad);
    }
}
