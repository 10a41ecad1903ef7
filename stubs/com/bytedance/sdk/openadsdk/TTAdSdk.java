// Stand-in for the Pangle ad SDK's TTAdSdk (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the SDK. init keeps the config; start answers its Callback on the
 * main looper: success (and isInitSuccess turns true) when init was called with an app id that is
 * not blank and does not start with "fail", otherwise fail with a code and message.
 */
public final class TTAdSdk {
    /** Error code reported when start finds no usable app id. */
    private static final int ERROR_INIT = 4000;

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static volatile TTAdConfig initConfig;
    private static volatile TTAdConfig updatedConfig;
    private static volatile boolean initSuccess;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config) {
        initConfig = config;
    }

    public static void start(Callback callback) {
        final TTAdConfig config = initConfig;
        post(() -> {
            String appId = config != null ? config.getAppId() : null;
            if (config == null) {
                callback.fail(ERROR_INIT, "init was not called before start");
            } else if (appId == null || appId.trim().isEmpty() || appId.startsWith("fail")) {
                callback.fail(ERROR_INIT, "invalid app id: " + appId);
            } else {
                initSuccess = true;
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static void updateAdConfig(TTAdConfig config) {
        updatedConfig = config;
    }

    /** The config given to init, or null. */
    public static TTAdConfig getInitConfig() {
        return initConfig;
    }

    /** The config last given to updateAdConfig, or null. */
    public static TTAdConfig getUpdatedConfig() {
        return updatedConfig;
    }

    /** Runs the task on the main looper after the delay, as the SDK's answers come. */
    static void post(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    static void post(Runnable task) {
        post(task, 0L);
    }
}
