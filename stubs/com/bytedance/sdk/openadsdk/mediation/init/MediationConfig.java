// Stand-in for the Pangle ad SDK's MediationConfig (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

/** The mediation part of a TTAdConfig: the app's local mediation config JSON. */
public final class MediationConfig {
    private final JSONObject customLocalConfig;

    private MediationConfig(Builder builder) {
        this.customLocalConfig = builder.customLocalConfig;
    }

    public JSONObject getCustomLocalConfig() {
        return customLocalConfig;
    }

    public static final class Builder {
        private JSONObject customLocalConfig;

        public Builder setCustomLocalConfig(JSONObject customLocalConfig) {
            this.customLocalConfig = customLocalConfig;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(this);
        }
    }
}
