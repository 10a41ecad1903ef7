/*
 * Shows a full-screen Pangle splash ad for the code id held in pendingAdId and closes itself once
 * the ad flow ends. onCreate checks the id and the SDK state, asks the SDK to load a splash ad
 * sized to the screen, and arms a main-thread timeout of the same 2000 ms.
 * PangleSplashLoadListener and the three PangleSplashTimeoutTask objects all receive this activity.
 * Every exit goes through dismiss, which runs only once and cancels pending tasks before finish;
 * onDestroy releases the ad and clears the static instance.
 */
package com.galvitia.dailyhealthcn;

import util.AppLogger;

import kotlin.text.StringsKt;

import ads.PangleSplashLoadListener;
import ads.PangleSplashTimeoutTask;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

/** Full-screen Pangle splash ad screen. */
public final class PangleSplashAdActivity extends Activity {
    private static final String TAG = "PangleSplashAdActivity";
    /**
     * Used twice: as the SDK's own load timeout and as the delay for timeoutTask, so both limits
     * expire around the same moment.
     */
    private static final int TIMEOUT_MS = 2000;
    /**
     * Read once in onCreate; a null or blank value closes the screen without loading anything.
     */
    public static volatile String pendingAdId;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to that same activity.
     */
    public static volatile PangleSplashAdActivity instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final PangleSplashTimeoutTask timeoutTask = new PangleSplashTimeoutTask(this, 0);
    /**
     * In this class dismissTaskB and dismissTaskC are only cancelled, never posted.
     */
    public final PangleSplashTimeoutTask dismissTaskB = new PangleSplashTimeoutTask(this, 1);
    public final PangleSplashTimeoutTask dismissTaskC = new PangleSplashTimeoutTask(this, 2);
    /**
     * Guards dismiss so the cancellations and finish run at most once, however many paths call it.
     */
    public boolean dismissed;
    public boolean adLoaded;
    public CSJSplashAd splashAd;
    public FrameLayout splashContainer;
    public boolean leftForeground;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pangle_splash_ad);
        instance = this;
        splashContainer = findViewById(R.id.splashContainer);

        String adId = pendingAdId;
        if (adId == null || StringsKt.isBlank(adId)) {
            Log.e(TAG, "No pending splash adId");
            dismiss();
            return;
        }
        if (!TTAdSdk.isInitSuccess()) {
            Log.e(TAG, "Pangle SDK not initialized");
            dismiss();
            return;
        }

        // The requested image size is the whole screen in pixels, for example 1080 by 2400.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthPx = metrics.widthPixels;
        int heightPx = metrics.heightPixels;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(widthPx, heightPx)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setSplashShakeButton(false)
                        .setMuted(true)
                        .build())
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        ttAdNative.loadSplashAd(slot, new PangleSplashLoadListener(this), TIMEOUT_MS);
        mainHandler.postDelayed(timeoutTask, TIMEOUT_MS);
    }

    @Override
    public final void onPause() {
        super.onPause();
        leftForeground = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first onResume after onCreate sees false because onPause has not run yet; any later
        // resume follows a pause and dismisses the splash.
        if (leftForeground) {
            Log.i(TAG, "resumed after leaving foreground -> dismiss splash, go main");
            dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling all three tasks keeps them from running against a destroyed activity.
        mainHandler.removeCallbacks(timeoutTask);
        mainHandler.removeCallbacks(dismissTaskB);
        mainHandler.removeCallbacks(dismissTaskC);
        // Errors from releasing the mediation manager are logged and swallowed so the rest of the
        // teardown still runs.
        try {
            CSJSplashAd ad = splashAd;
            if (ad != null) {
                MediationSplashManager mediationSplashManager = ad.getMediationManager();
                if (mediationSplashManager != null) {
                    mediationSplashManager.destroy();
                }
            }
        } catch (Exception e) {
            AppLogger.logError("destroy splash ad error: ", e.getMessage(), TAG);
        }
        splashAd = null;
        ViewGroup container = splashContainer;
        if (container != null) {
            container.removeAllViews();
        }
        splashContainer = null;
        // Clears the static only if no newer splash screen has replaced it since this one was
        // created.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public final void dismiss() {
        if (dismissed) return;
        dismissed = true;
        mainHandler.removeCallbacks(timeoutTask);
        mainHandler.removeCallbacks(dismissTaskB);
        mainHandler.removeCallbacks(dismissTaskC);
        finish();
    }
}
