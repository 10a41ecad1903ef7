/*
 * Builds a FeedAdView for each Flutter platform-view request, reading adUnitId, widthDp and viewId
 * from arguments decoded by StandardMessageCodec and using defaults when a value is missing or of
 * the wrong type.
 */
package com.galvitia.dailyhealthcn;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public final class FeedAdViewFactory extends PlatformViewFactory {
    /**
     * Passed as the view's context instead of the context given to create, so FeedAdView can bind
     * the dislike callback, which needs an Activity.
     */
    private final Activity activity;

    public FeedAdViewFactory(Activity activity) {
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        Map params = args instanceof Map ? (Map) args : null;
        Object adUnitIdObj = params != null ? params.get("adUnitId") : null;
        String adUnitIdStr = null;
        if (adUnitIdObj instanceof String) {
            adUnitIdStr = (String) adUnitIdObj;
        }
        // A missing or non-string id becomes empty, which makes FeedAdView skip loading.
        String finalAdUnitId = adUnitIdStr != null ? adUnitIdStr : "";
        // Flutter 端下传的期望展示宽度（dp），作为 AdSlot.setExpressViewAcceptedSize 的目标宽度；缺省 360。
        Object widthDpObj = params != null ? params.get("widthDp") : null;
        Number widthNumber = null;
        if (widthDpObj instanceof Number) {
            widthNumber = (Number) widthDpObj;
        }
        // Any Number is accepted, so an int 320 and a double 320.0 both become 320f.
        float finalWidthDp = widthNumber != null ? widthNumber.floatValue() : 360f;
        // 优先使用 Flutter 端传入的 viewId 作为回调路由 key，缺省时退回 PlatformView id。
        Object viewIdObj = params != null ? params.get("viewId") : null;
        String viewIdStr = null;
        if (viewIdObj instanceof String) {
            viewIdStr = (String) viewIdObj;
        }
        String viewId = viewIdStr != null ? viewIdStr : String.valueOf(id);
        return new FeedAdView(activity, finalAdUnitId, finalWidthDp, viewId);
    }
}
