// Stand-in for the Pangle ad SDK's TTAdConfig (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

/**
 * The SDK's settings. Kept and readable: the app id (start checks it), the custom controller, the
 * mediation config and the data string; the other settings are taken and not used.
 */
public final class TTAdConfig {
    private final String appId;
    private final TTCustomController customController;
    private final MediationConfig mediationConfig;
    private final String data;

    private TTAdConfig(Builder builder) {
        this.appId = builder.appId;
        this.customController = builder.customController;
        this.mediationConfig = builder.mediationConfig;
        this.data = builder.data;
    }

    public String getAppId() {
        return appId;
    }

    public TTCustomController getCustomController() {
        return customController;
    }

    public MediationConfig getMediationConfig() {
        return mediationConfig;
    }

    public String getData() {
        return data;
    }

    public static final class Builder {
        private String appId;
        private TTCustomController customController;
        private MediationConfig mediationConfig;
        private String data;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder themeStatus(int themeStatus) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder setMediationConfig(MediationConfig mediationConfig) {
            this.mediationConfig = mediationConfig;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
