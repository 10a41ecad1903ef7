/*
 * Answers Dart calls on the Pangle channel by method name in onMethodCall, and each handler
 * replies through the Result it is given. initSdk builds a TTAdConfig from the call's arguments
 * plus an optional mediation config read from the app's assets, then starts the SDK and leaves the
 * reply to PangleInitCallback. Splash and interstitial ads are shown in their own activities. The
 * ad id or the loaded ad is handed to those activities through static fields just before each one
 * starts. The personal-ads choice is kept in private shared preferences and is also pushed to the
 * SDK once isInitialized is true.
 */
package com.galvitia.dailyhealthcn;

import util.AppLogger;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import ads.FeedAdPool;
import ads.InterstitialLoadListener;
import ads.PangleAdPluginCompanion;
import ads.PangleCustomController;
import ads.PangleInitCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import org.json.JSONObject;

public final class PangleAdPlugin implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "com.galvitia.dailyhealthcn/pangle";
    /**
     * Name of the asset that loadLocalMediationConfig reads and parses as JSON.
     */
    private static final String LOCAL_CONFIG_FILE = "site_config_5866454";
    private static final String TAG = "PangleAdPlugin";
    public static final PangleAdPluginCompanion Companion = new PangleAdPluginCompanion();

    public final Activity activity;
    private final MethodChannel channel;
    /**
     * Holds the latest loaded interstitial until it is shown; handleShowInterstitial clears it
     * when it hands the ad over.
     */
    public TTFullScreenVideoAd interstitialAd;
    /**
     * While this is false, loadSplashAd answers false and setPersonalAdsEnabled only stores the
     * choice without updating the SDK.
     */
    public boolean isInitialized;

    public static MethodChannel channelRef;

    public PangleAdPlugin(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    private SharedPreferences getPrefs() {
        // The private prefs file "pangle_prefs" holds one key in this class, personal_ads_enabled.
        SharedPreferences prefs = activity.getSharedPreferences("pangle_prefs", Context.MODE_PRIVATE);
        return prefs;
    }

    private void handleInit(MethodCall call, MethodChannel.Result result) {
        String appIdArg = call.argument("appId");
        // appId is the only required argument; without it the call fails with INVALID_ARGS and the
        // SDK is not touched.
        if (appIdArg == null) {
            result.error("INVALID_ARGS", "appId is required", null);
            return;
        }
        String appNameArg = call.argument("appName");
        if (appNameArg == null) {
            appNameArg = "每日八段锦";
        }
        Boolean useMediationArg = call.argument("useMediation");
        boolean debugEnabled = false;
        // If the arguments are absent, useMediation defaults to true and debug stays false.
        boolean mediationEnabled = useMediationArg != null ? useMediationArg.booleanValue() : true;
        Boolean debugArg = call.argument("debug");
        if (debugArg != null) {
            debugEnabled = debugArg.booleanValue();
        }
        TTAdConfig.Builder appId = new TTAdConfig.Builder().appId(appIdArg);
        TTAdConfig.Builder appName = appId.appName(appNameArg);
        TTAdConfig.Builder useMediation = appName.useMediation(mediationEnabled);
        TTAdConfig.Builder debug = useMediation.debug(debugEnabled);
        debug.themeStatus(0);
        TTAdConfig.Builder supportMultiProcess = debug.supportMultiProcess(false);
        supportMultiProcess.customController(getTTCustomController());
        JSONObject loadLocalMediationConfig = loadLocalMediationConfig();
        // A missing or unparseable config asset leaves this null, and the SDK then starts without
        // a local mediation config.
        if (loadLocalMediationConfig != null) {
            MediationConfig.Builder customLocalConfig = new MediationConfig.Builder().setCustomLocalConfig(loadLocalMediationConfig);
            appId.setMediationConfig(customLocalConfig.build());
            Log.i(TAG, "Pangle local mediation config loaded");
        } else {
            Log.w(TAG, "Pangle local mediation config missing, skip");
        }
        TTAdSdk.init(activity.getApplicationContext(), appId.build());
        // No reply is sent here; PangleInitCallback receives the Result and answers once start
        // reports back.
        TTAdSdk.start(new PangleInitCallback(this, result));
    }

    private JSONObject loadLocalMediationConfig() {
        try {
            InputStream stream = activity.getAssets().open(LOCAL_CONFIG_FILE);
            final Charset charset = Charsets.UTF_8;
            String configText;
            // The whole asset is read in 8192-character chunks, and try-with-resources closes the
            // reader and the asset stream under it.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192)) {
                StringWriter writer = new StringWriter();
                char[] buffer = new char[8192];
                for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                    writer.write(buffer, 0, read);
                }
                configText = writer.toString();
            }
            // Malformed JSON throws here, which the catch below turns into a logged error and a
            // null return.
            return new JSONObject(configText);
        } catch (Exception e) {
            AppLogger.logError("Load local mediation config failed: ", e.getMessage(), TAG);
            return null;
        }
    }

    private TTCustomController getTTCustomController() {
        return new PangleCustomController(this);
    }

    private void handleLoadSplashAd(MethodCall call, MethodChannel.Result result) {
        // When not ready, the call answers success(false) rather than an error, so Dart sees a
        // plain failure.
        if (!isInitialized) {
            result.success(false);
            return;
        }
        String adUnitId = call.argument("adUnitId");
        // isBlank rejects ids made only of whitespace as well as empty ones.
        if (adUnitId == null || StringsKt.isBlank(adUnitId)) {
            result.success(false);
            return;
        }
        // The id is passed in a static field because an activity started by Intent gets no
        // constructor arguments, so it must be set before startActivity.
        PangleSplashAdActivity.pendingAdId = adUnitId;
        Intent intent = new Intent(activity, PangleSplashAdActivity.class);
        activity.startActivity(intent);
        result.success(true);
    }

    private void handleCancelSplashAd(MethodChannel.Result result) {
        PangleSplashAdActivity activityRef = PangleSplashAdActivity.instance;
        if (activityRef != null) {
            // Only a splash that has neither loaded nor been dismissed is dismissed; later cancels
            // are logged and ignored.
            if (activityRef.dismissed || activityRef.adLoaded) {
                Log.i("PangleSplashAdActivity", "cancel ignored (already shown or finished)");
            } else {
                Log.i("PangleSplashAdActivity", "splash ad canceled before shown");
                activityRef.dismiss();
            }
        }
        // The reply is true in every case, even when no splash activity instance exists.
        result.success(true);
    }

    private void handlePrefetchFeedAd(MethodCall call, MethodChannel.Result result) {
        String adUnitId = call.argument("adUnitId");
        Object rawWidth = call.argument("widthDp");
        // Any Number is accepted, because Dart may send an int or a double: 360 becomes 360.0f. A
        // string or a missing value gives null and the call fails.
        Number num = rawWidth instanceof Number ? (Number) rawWidth : null;
        Float widthDp = num != null ? Float.valueOf(num.floatValue()) : null;
        // An empty adUnitId is rejected here, but an id made only of whitespace passes this check.
        if (adUnitId == null || adUnitId.length() == 0 || widthDp == null) {
            result.error("INVALID_ARGS", "adUnitId and widthDp are required", null);
            return;
        }
        FeedAdPool.preload(widthDp, adUnitId);
        result.success(true);
    }

    /**
     * The outcome is reported by InterstitialLoadListener, which receives the result.
     */
    private void handleLoadInterstitial(MethodCall call, MethodChannel.Result result) {
        String adUnitId = call.argument("adUnitId");
        if (adUnitId == null) {
            result.error("INVALID_ARGS", "adUnitId is required", null);
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(adUnitId).setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().build()).build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        InterstitialLoadListener loadListener = new InterstitialLoadListener(this, result);
        ttAdNative.loadFullScreenVideoAd(slot, loadListener);
    }

    private void handleShowInterstitial(MethodChannel.Result result) {
        TTFullScreenVideoAd ad = interstitialAd;
        if (ad == null) {
            result.error("NO_INTERSTITIAL_AD", "interstitial ad not loaded", null);
            return;
        }
        // The ad moves to the activity and the field is cleared, so each loaded ad is shown at
        // most once. A second show fails with NO_INTERSTITIAL_AD until a new load succeeds.
        InterstitialAdActivity.pendingAd = ad;
        interstitialAd = null;
        Intent intent = new Intent(activity, InterstitialAdActivity.class);
        activity.startActivity(intent);
        result.success(true);
    }

    private void handleSetPersonalAds(MethodCall call, MethodChannel.Result result) {
        Boolean optIn = call.argument("enabled");
        // A missing enabled argument counts as opting in.
        boolean shouldUsePersonal = optIn != null ? optIn.booleanValue() : true;
        SharedPreferences preferences = getPrefs();
        // The choice is saved whether or not the SDK is running, so isPersonalAdsEnabledPrefs can
        // return it before init.
        preferences.edit().putBoolean("personal_ads_enabled", shouldUsePersonal).apply();
        try {
            if (isInitialized) {
                int which = shouldUsePersonal ? 1 : 0;
                // The choice maps to the string value "1" or "0": enabled true gives
                // [{"name":"personal_ads_type","value":"1"}].
                String data = "[{\"name\":\"personal_ads_type\",\"value\":\"" + which + "\"}]";
                TTAdConfig.Builder appId = new TTAdConfig.Builder();
                TTAdConfig.Builder configBuilder = appId.data(data);
                TTAdConfig config = configBuilder.build();
                TTAdSdk.updateAdConfig(config);
            }
        } catch (Exception e) {
            String exceptionMessage = e.getMessage();
            // A failed SDK update is only logged; the call still answers true because the
            // preference was saved.
            Log.w(TAG, "updateAdConfig personal_ads_type failed: " + exceptionMessage);
        }
        result.success(true);
    }

    public final boolean isPersonalAdsEnabledPrefs() {
        // If the choice was never saved, the default is true, matching the default used when
        // storing it.
        return getPrefs().getBoolean("personal_ads_enabled", true);
    }

    private void handleGetPersonalAds(MethodChannel.Result result) {
        result.success(Boolean.valueOf(isPersonalAdsEnabledPrefs()));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            String method = call.method;
            // A null method name falls through to notImplemented, just like an unknown one.
            if (method != null) {
                switch (method) {
                    case "initSdk":
                        handleInit(call, result);
                        return;
                    case "loadInterstitialAd":
                        handleLoadInterstitial(call, result);
                        return;
                    case "showInterstitialAd":
                        handleShowInterstitial(result);
                        return;
                    case "loadSplashAd":
                        handleLoadSplashAd(call, result);
                        return;
                    case "prefetchFeedAd":
                        handlePrefetchFeedAd(call, result);
                        return;
                    case "cancelSplashAd":
                        handleCancelSplashAd(result);
                        return;
                    case "setPersonalAdsEnabled":
                        handleSetPersonalAds(call, result);
                        return;
                    case "getPersonalAdsEnabled":
                        handleGetPersonalAds(result);
                        return;
                    default:
                        break;
                }
            }
            result.notImplemented();
        } catch (Exception e) {
            String exceptionMessage = e.getMessage();
            Log.e(TAG, "Method channel error: " + exceptionMessage, e);
            String message = e.getMessage();
            result.error("PANGLE_ERROR", message, null);
        }
    }
}
