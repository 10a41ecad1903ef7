// Stand-in for the Pangle ad SDK's MediationAdSlot (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.ad;

/** The mediation part of an AdSlot, kept as given. */
public final class MediationAdSlot {
    private final boolean splashShakeButton;
    private final boolean muted;

    private MediationAdSlot(Builder builder) {
        this.splashShakeButton = builder.splashShakeButton;
        this.muted = builder.muted;
    }

    public boolean isSplashShakeButton() {
        return splashShakeButton;
    }

    public boolean isMuted() {
        return muted;
    }

    public static final class Builder {
        private boolean splashShakeButton;
        private boolean muted;

        public Builder setSplashShakeButton(boolean splashShakeButton) {
            this.splashShakeButton = splashShakeButton;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
