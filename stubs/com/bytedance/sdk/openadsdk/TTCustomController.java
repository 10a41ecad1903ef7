// Stand-in for the Pangle ad SDK's TTCustomController (ad service that can't be had here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/** The app's answers to what the SDK may use; each app supplies its own. */
public abstract class TTCustomController {
    public abstract boolean isCanUseAndroidId();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUsePermissionRecordAudio();

    public abstract boolean isCanUseLocation();

    public abstract IMediationPrivacyConfig getMediationPrivacyConfig();

    public abstract boolean alist();

    public abstract String getDevOaid();
}
