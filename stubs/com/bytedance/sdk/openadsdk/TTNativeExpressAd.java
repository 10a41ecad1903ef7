// Stand-in for the Pangle ad SDK's TTNativeExpressAd (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * A feed ad drawn by the SDK. render makes a plain View of the accepted width (the screen's width
 * when none was given) and a 16:9 height (whole dp) plus a title strip, then reports onRenderSuccess with that
 * size in dp on the main looper; a code id starting with "renderfail" reports onRenderFail instead.
 */
public final class TTNativeExpressAd {
    /** Height in dp added under the 16:9 media part. */
    private static final float TITLE_HEIGHT_DP = 56f;

    private final Context context;
    private final String codeId;
    private final float acceptedWidthDp;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View expressAdView;
    private boolean destroyed;

    TTNativeExpressAd(Context context, String codeId, float acceptedWidthDp) {
        this.context = context;
        this.codeId = codeId;
        this.acceptedWidthDp = acceptedWidthDp;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float widthDp, float heightDp);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /** Keeps the callback; the user's dislike choice is played by calling its onSelected. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        return dislikeCallback;
    }

    public void render() {
        if (destroyed) {
            return;
        }
        if (TTAdNative.rendersBadly(codeId)) {
            TTAdSdk.post(() -> {
                ExpressAdInteractionListener listener = interactionListener;
                if (!destroyed && listener != null) {
                    listener.onRenderFail(null, "express ad render fail", TTAdNative.ERROR_RENDER);
                }
            });
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density > 0 ? metrics.density : 1f;
        final float widthDp = acceptedWidthDp > 0 ? acceptedWidthDp : metrics.widthPixels / density;
        final float heightDp = Math.round(widthDp * 9f / 16f) + TITLE_HEIGHT_DP;
        View view = new View(context);
        view.setMinimumWidth(Math.round(widthDp * density));
        view.setMinimumHeight(Math.round(heightDp * density));
        expressAdView = view;
        TTAdSdk.post(() -> {
            ExpressAdInteractionListener listener = interactionListener;
            if (!destroyed && listener != null) {
                listener.onRenderSuccess(view, widthDp, heightDp);
            }
        });
    }

    /** The rendered view, or null before render. */
    public View getExpressAdView() {
        return expressAdView;
    }

    public void destroy() {
        destroyed = true;
    }
}
