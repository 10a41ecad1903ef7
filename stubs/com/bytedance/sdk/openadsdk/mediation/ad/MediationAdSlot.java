// Stand-in for the Pangle ad SDK's MediationAdSlot (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.ad;

/** The mediation part of an AdSlot; its settings are taken and not used by the stand-in's loads. */
public final class MediationAdSlot {
    private MediationAdSlot() {
    }

    public static final class Builder {
        public Builder setSplashShakeButton(boolean splashShakeButton) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
