// Stand-in for the Pangle ad SDK's IMediationPrivacyConfig (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.init;

/** The app's privacy answers to the mediation layer. */
public interface IMediationPrivacyConfig {
    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();

    boolean isCanUseOaid();
}
