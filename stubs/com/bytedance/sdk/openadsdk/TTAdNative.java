// Stand-in for the Pangle ad SDK's TTAdNative (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads for an AdSlot and answers through the listener on the main looper, decided by the
 * code id: a missing id or one starting with "fail" gets the listener's error (NO_AD); any other
 * id gets ads (as many as the slot asks, at least 1; feed ids ending in "empty" get an empty
 * list). An id starting with "slow" answers only after SLOW_ANSWER_MS, later than the app's own
 * timeouts; one starting with "renderfail" loads but fails to render.
 */
public final class TTAdNative {
    /** Error code reported when the code id has no ad. */
    static final int ERROR_NO_AD = 20001;
    /** Error code reported when a loaded ad cannot render. */
    static final int ERROR_RENDER = 107;
    /** How long a "slow" code id takes to answer, in milliseconds. */
    static final long SLOW_ANSWER_MS = 5000L;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        final String codeId = slot.codeId;
        answer(codeId, () -> {
            if (hasNoAd(codeId)) {
                listener.onError(ERROR_NO_AD, noAdMessage(codeId));
                return;
            }
            int count = codeId.endsWith("empty") ? 0 : Math.max(1, slot.adCount);
            List<TTNativeExpressAd> ads = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                ads.add(new TTNativeExpressAd(context, codeId, slot.expressWidthDp));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        final String codeId = slot.codeId;
        answer(codeId, () -> {
            if (hasNoAd(codeId)) {
                listener.onError(ERROR_NO_AD, noAdMessage(codeId));
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** The timeout is the app's wish; this stand-in answers when its answer is due. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        final String codeId = slot.codeId;
        answer(codeId, () -> {
            if (hasNoAd(codeId)) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_NO_AD, noAdMessage(codeId)));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(codeId);
            listener.onSplashLoadSuccess(ad);
            if (rendersBadly(codeId)) {
                listener.onSplashRenderFail(ad, new CSJAdError(ERROR_RENDER, "splash render fail"));
            } else {
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    private static void answer(String codeId, Runnable task) {
        boolean slow = codeId != null && codeId.startsWith("slow");
        TTAdSdk.post(task, slow ? SLOW_ANSWER_MS : 0L);
    }

    private static boolean hasNoAd(String codeId) {
        return codeId == null || codeId.trim().isEmpty() || codeId.startsWith("fail");
    }

    static boolean rendersBadly(String codeId) {
        return codeId != null && codeId.startsWith("renderfail");
    }

    private static String noAdMessage(String codeId) {
        return "no ad for code id " + codeId;
    }
}
