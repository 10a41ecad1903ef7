/*
 * Serves a Flutter MethodChannel for Huawei HMS ads: onMethodCall switches on the method name and
 * each handler replies through the Result it is given. initSdk initialises HwAds once and sets
 * isInitialized, which gates splash and interstitial loading. A loaded interstitial is cached in
 * interstitialAd with its age checked against loadedAt, then handed to
 * HuaweiInterstitialAdActivity through a static field. Splash ads likewise pass their ID through a
 * static field before their activity starts. The personalised-ads switch is stored in private
 * SharedPreferences.
 */
package com.galvitia.dailyhealthcn;

import kotlin.text.StringsKt;

import ads.HuaweiAdHelper;
import ads.HuaweiInterstitialLoadListener;
import ads.ActionDispatcher;
import ads.HuaweiFeedAdPool;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.consent.constant.DebugNeedConsent;
import com.huawei.hms.ads.consent.inter.Consent;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 华为广告 Flutter MethodChannel 插件实现。
 *
 * 通道名称：com.galvitia.dailyhealthcn/huawei_ad
 *
 * 方法列表：
 * - initSdk(appId, appName, mediaId)  — 初始化华为 HMS Ads SDK（HMS Ads 由 HMS Core 自管理 appId）
 * - loadSplashAd(adUnitId)             — 加载并展示开屏广告
 * - loadInterstitialAd(adUnitId)       — 加载并缓存插屏广告
 * - showInterstitialAd()               — 展示已缓存的插屏广告
 * - prefetchFeedAd(adUnitId)           — 预取信息流广告
 * - setPersonalAdsEnabled(enabled)     — 设置是否允许个性化广告（影响下次 loadAd 的 AdParam）
 * - getPersonalAdsEnabled()            — 读取当前个性化广告设置
 * - cancelSplashAd()                   — 取消尚未展示的开屏广告
 *
 * 个性化广告开关：
 *   通过 SharedPreferences 持久化 "personal_ads_enabled"。
 *   默认允许个性化广告。
 */
public final class HuaweiAdPlugin implements MethodChannel.MethodCallHandler {

    private static final String TAG = "HuaweiAdPlugin";
    public static final String CHANNEL = "com.galvitia.dailyhealthcn/huawei_ad";

    public static final HuaweiAdHelper Companion = new HuaweiAdHelper();

    /**
     * Host activity. It supplies the context for the SDK, preferences and ad objects, and launches
     * the splash and interstitial activities.
     */
    public final Activity activity;

    private final MethodChannel channel;

    public static MethodChannel channelRef;
    private boolean isInitialized = false;
    /**
     * The single cached interstitial. A new load replaces it at once, and showing it or expiring
     * it sets it back to null.
     */
    private InterstitialAd interstitialAd;
    /**
     * Elapsed-realtime milliseconds when the cached interstitial loaded. It is public, and this
     * class only ever resets it to 0; a value of 0 makes show skip the age check.
     */
    public long loadedAt = 0L;

    private static final long MAX_CACHE_AGE_SECONDS = 3000;
    /**
     * 3000 seconds (50 minutes) in milliseconds, compared against elapsedRealtime() differences.
     */
    private static final long MAX_CACHE_AGE_MS = 3000 * 1000;
    private static final String PREFS_NAME = "huawei_ad_prefs";
    private static final String KEY_PERSONAL_ADS = "personal_ads_enabled";
    private static final String KEY_CONSENT_PERSONALIZED = "consent_status_personalized";
    private static final String MEDIA_ID = "118562975";
    public static final String DEFAULT_AD_UNIT_ID = "f0ewqu5brb";

    public HuaweiAdPlugin(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    public final SharedPreferences getPrefs() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);
        return prefs;
    }

    private final void handleCancelSplashAd(MethodChannel.Result result) {
        // Reads the splash activity's static instance. If there is no live instance, nothing is
        // cancelled.
        HuaweiSplashAdActivity inst = HuaweiSplashAdActivity.instance;
        if (inst != null) {
            // 仅在开屏尚未展示且未结束时取消
            if (!inst.finishRequested && !inst.splashShown) {
                Log.i("HmsSplashAdActivity", "splash ad canceled before shown");
                inst.finishSplash();
            } else {
                Log.i("HmsSplashAdActivity", "cancel ignored (already shown or finished)");
            }
        }
        // Replies true every time, including when there was nothing to cancel or the cancel was
        // ignored.
        result.success(true);
    }

    private final void handleGetPersonalAds(MethodChannel.Result result) {
        result.success(isPersonalAdsEnabledPrefs());
    }

    private final void handleInit(MethodCall call, MethodChannel.Result result) {
        // Repeated calls reply true without re-initialising. isInitialized is set only after
        // HwAds.init returns normally.
        if (isInitialized) {
            result.success(true);
            return;
        }
        String appId = call.argument("appId");
        if (appId == null) {
            // appId, appName and mediaId are only logged; HwAds.init takes just the activity.
            appId = "";
        }

        String appName = call.argument("appName");
        if (appName == null) {
            appName = "";
        }

        String mediaId = call.argument("mediaId");
        if (mediaId == null) {
            mediaId = MEDIA_ID;
        }

        Log.i(TAG, "initSdk appId=" + appId + " appName=" + appName + " mediaId=" + mediaId + " (HMS Ads 由 HMS Core 自管理 appId)");

        try {
            HwAds.init(activity);
            isInitialized = true;
            Log.i(TAG, "Huawei Ads SDK init success (mediaId=" + mediaId + ")");
            // Consent is requested before replying, but its own failures are only logged, so init
            // still reports success.
            requestConsentStatus();
            result.success(true);
        } catch (Exception e) {
            Log.e(TAG, "Huawei Ads SDK init fail: " + e.getMessage(), e);
            // Failure replies false rather than an error. isInitialized stays false, so a later
            // call retries.
            result.success(false);
        }
    }

    private final void handleLoadInterstitial(MethodCall call, MethodChannel.Result result) {
        if (!isInitialized) {
            result.success(false);
            return;
        }
        String adUnitId = call.argument("adUnitId");
        InterstitialAd interAd;
        // A missing ID falls back to DEFAULT_AD_UNIT_ID. A blank ID also gets the default. Any
        // other ID is used as given.
        if (adUnitId != null) {
            if (StringsKt.isBlank(adUnitId)) {
                adUnitId = null;
            }
        } else {
            adUnitId = DEFAULT_AD_UNIT_ID;
        }
        if (adUnitId == null) {
            adUnitId = DEFAULT_AD_UNIT_ID;
        }
        // setNonPersonalizedAd receives 0 when HuaweiAdHelper reports personalised ads enabled and
        // 1 otherwise. A setting change therefore affects only requests built after it.
        AdParam adParam = new AdParam.Builder().setNonPersonalizedAd(HuaweiAdHelper.isPersonalAdsEnabled(activity) ? 0 : 1).build();
        interAd = new InterstitialAd(activity);
        interAd.setAdId(adUnitId);
        // No reply is sent here; the Result is handed to HuaweiInterstitialLoadListener together
        // with this plugin.
        interAd.setAdListener(new HuaweiInterstitialLoadListener(this, result));
        interAd.loadAd(adParam);
        // Stored before loading completes, replacing any earlier cached ad, so show must check
        // isLoaded().
        this.interstitialAd = interAd;
    }

    private final void handleLoadSplashAd(MethodCall methodCall, MethodChannel.Result result) {
        if (!isInitialized) {
            result.success(false);
            return;
        }
        String argument = methodCall.argument("adUnitId");
        // Unlike the interstitial path there is no default ID: a missing or blank ID replies
        // false.
        if (argument == null || StringsKt.isBlank(argument)) {
            argument = null;
        }
        if (argument == null) {
            result.success(false);
            return;
        }
        // The ID reaches HuaweiSplashAdActivity through a static field, so it must be set before
        // the activity starts.
        HuaweiSplashAdActivity.pendingAdId = argument;
        activity.startActivity(new Intent(activity, HuaweiSplashAdActivity.class));
        // true means the activity was launched, not that an ad was shown.
        result.success(true);
    }

    private final void handlePrefetchFeedAd(MethodCall methodCall, MethodChannel.Result result) {
        // There is no isInitialized check here. The value is cast to String, so a non-string
        // argument throws ClassCastException, which onMethodCall reports as HUAWEI_AD_ERROR.
        Object argument = methodCall.argument("adUnitId");
        if (argument == null || ((String) argument).length() == 0) {
            argument = null;
        }
        if (argument == null) {
            result.error("INVALID_ARGS", "adUnitId is required", null);
        } else {
            HuaweiFeedAdPool.preloadAds((String) argument);
            result.success(true);
        }
    }

    private final void handleSetPersonalAds(MethodCall methodCall, MethodChannel.Result result) {
        Boolean bool = methodCall.argument("enabled");
        // A missing argument counts as true. apply() writes asynchronously, and an interstitial
        // that is already loaded keeps the setting of its original request.
        boolean booleanValue = bool != null ? bool.booleanValue() : true;
        getPrefs().edit().putBoolean("personal_ads_enabled", booleanValue).apply();
        Log.i(TAG, "setPersonalAdsEnabled=" + booleanValue + "（下次 loadAd 时生效）");
        result.success(true);
    }

    private final void handleShowInterstitial(MethodChannel.Result result) {
        InterstitialAd ad = this.interstitialAd;
        if (ad == null) {
            result.error("NO_INTERSTITIAL_AD", "interstitial ad not loaded", null);
            return;
        }
        if (!ad.isLoaded()) {
            result.error("NO_INTERSTITIAL_AD", "interstitial ad not ready", null);
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long loadedAt = this.loadedAt;
        long age = now - loadedAt;
        // The age check runs only when loadedAt is positive. Example: loaded at 1000000 ms and
        // shown at 4100000 ms gives an age of 3100000 ms, which exceeds 3000000, so the ad is
        // dropped with AD_EXPIRED and an age of 3100 s.
        if (loadedAt > 0 && age > MAX_CACHE_AGE_MS) {
            long ageSec = age / 1000;
            Log.w(TAG, "InterstitialAd expired: age=" + ageSec + "s > 3000s, reload required");
            this.interstitialAd = null;
            this.loadedAt = 0L;
            result.error("AD_EXPIRED", "interstitial ad expired (" + ageSec + "s > 3000s)", null);
            return;
        }
        InterstitialAd adToShow = ad;
        // Handed over through a static field and cleared here, so each loaded ad is shown at most
        // once and a new load is needed before the next show.
        HuaweiInterstitialAdActivity.pendingAd = adToShow;
        this.interstitialAd = null;
        this.loadedAt = 0L;
        activity.startActivity(new Intent(activity, HuaweiInterstitialAdActivity.class));
        result.success(true);
    }

    private final boolean isPersonalAdsEnabledPrefs() {
        return getPrefs().getBoolean("personal_ads_enabled", true);
    }

    private final void requestConsentStatus() {
        try {
            Consent consentInfo = Consent.getInstance(activity);
            // Sets the debug consent option to DEBUG_NOT_NEED_CONSENT before requesting the
            // update. The callback goes to ActionDispatcher along with this plugin.
            consentInfo.setDebugNeedConsent(DebugNeedConsent.DEBUG_NOT_NEED_CONSENT);
            consentInfo.requestConsentUpdate(new ActionDispatcher(0, this));
        } catch (Exception e) {
            // Errors are only logged, so consent problems never fail initSdk.
            Log.e(TAG, "ConsentInfo init failed: " + e.getMessage(), e);
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            String method = call.method;
            // A null or unknown method name replies notImplemented. Each handled case returns, so
            // notImplemented is not also sent.
            if (method != null) {
                switch (method) {
                    case "initSdk":
                        handleInit(call, result);
                        return;
                    case "loadSplashAd":
                        handleLoadSplashAd(call, result);
                        return;
                    case "cancelSplashAd":
                        handleCancelSplashAd(result);
                        return;
                    case "loadInterstitialAd":
                        handleLoadInterstitial(call, result);
                        return;
                    case "showInterstitialAd":
                        handleShowInterstitial(result);
                        return;
                    case "prefetchFeedAd":
                        handlePrefetchFeedAd(call, result);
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
            Log.e(TAG, "Method channel error: " + e.getMessage(), e);
            // Any exception thrown by a handler becomes a HUAWEI_AD_ERROR reply carrying the
            // exception message.
            result.error("HUAWEI_AD_ERROR", e.getMessage(), null);
        }
    }

    public static final void register(FlutterEngine engine, Activity activity) {
        // Wiring is delegated to HuaweiAdHelper.attachChannel; this method never constructs a
        // plugin itself.
        HuaweiAdHelper.attachChannel(engine, activity);
    }
}
