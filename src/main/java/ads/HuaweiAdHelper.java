/*
 * Static glue between the native ad code and the Flutter side. attachChannel must run first: it
 * creates the method channel, installs a HuaweiAdPlugin as its handler, and publishes the channel
 * in HuaweiAdPlugin.channelRef and the activity in HuaweiFeedAdPool.activityRef. The post methods
 * read that shared channel to push error, failure and height events to Dart. Until it is set they
 * do nothing, and any exception is logged instead of thrown. isPersonalAdsEnabled reads two
 * consent flags from private preferences.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.galvitia.dailyhealthcn.HuaweiAdPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.lang.ref.WeakReference;

import util.AppLogger;

public final class HuaweiAdHelper {
    @NonNull
    private static final String PREFS_NAME = "huawei_ad_prefs";
    @NonNull
    private static final String KEY_PERSONAL_ADS_ENABLED = "personal_ads_enabled";

    @NonNull
    private static final String KEY_CONSENT_STATUS_PERSONALIZED = "consent_status_personalized";

    @NonNull
    private static final String TAG = "HuaweiAdPlugin";

    public static boolean isPersonalAdsEnabled(@NonNull Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Both flags default to true when absent, so a fresh install counts as enabled, and either
        // stored false turns personalised ads off.
        return prefs.getBoolean(KEY_PERSONAL_ADS_ENABLED, true)
                && prefs.getBoolean(KEY_CONSENT_STATUS_PERSONALIZED, true);
    }

    public static void postAdError(int code, String adType, String msg) {
        try {
            // The channel is read into a local once, so the null check and the call use the same
            // reference even if channelRef changes meanwhile.
            MethodChannel ch = HuaweiAdPlugin.channelRef;
            if (ch != null) {
                // Dart receives a map with adType, code and msg, and a null msg is sent as an
                // empty string.
                ch.invokeMethod("onAdError",
                        MapsKt.mapOf(
                                new Pair("adType", adType),
                                new Pair("code", code),
                                new Pair("msg", msg != null ? msg : "")));
            }
        } catch (Exception e) {
            AppLogger.logError("postAdError failed: ", e.getMessage(), TAG);
        }
    }

    public static void postFeedAdFailed(@NonNull String viewId) {
        try {
            MethodChannel ch = HuaweiAdPlugin.channelRef;
            if (ch != null) {
                ch.invokeMethod("onFeedAdFailed", MapsKt.mapOf(new Pair("viewId", viewId)));
            }
        } catch (Exception e) {
            AppLogger.logError("postFeedAdFailed failed: ", e.getMessage(), TAG);
        }
    }

    public static void postFeedAdHeight(float heightDp, @NonNull String viewId) {
        try {
            MethodChannel ch = HuaweiAdPlugin.channelRef;
            if (ch != null) {
                // The height is forwarded in dp exactly as given, keyed by viewId so Dart can
                // match it to its view.
                ch.invokeMethod("onFeedAdHeightChanged",
                        MapsKt.mapOf(
                                new Pair("viewId", viewId),
                                new Pair("heightDp", heightDp)));
            }
        } catch (Exception e) {
            AppLogger.logError("postFeedAdHeight failed: ", e.getMessage(), TAG);
        }
    }

    public static void attachChannel(@NonNull FlutterEngine engine, @NonNull Activity activity) {
        MethodChannel channel = new MethodChannel(
                engine.getDartExecutor().getBinaryMessenger(), "com.galvitia.dailyhealthcn/huawei_ad");
        channel.setMethodCallHandler(new HuaweiAdPlugin(activity, channel));
        HuaweiAdPlugin.channelRef = channel;
        // A weak reference lets the activity be collected after it is destroyed, even though the
        // pool outlives it.
        HuaweiFeedAdPool.activityRef = new WeakReference<>(activity);
    }
}
