// Stand-in for the Pangle ad SDK's MediationPrivacyConfig (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.init;

/** Base class an app extends to give its privacy answers. */
public abstract class MediationPrivacyConfig implements IMediationPrivacyConfig {
}
