// Stand-in for Huawei HMS Ads' DebugNeedConsent (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads.consent.constant;

/** Debug override of whether the user must be asked for consent; DEBUG_DISABLED leaves it to the device. */
public enum DebugNeedConsent {
    DEBUG_DISABLED,
    DEBUG_NEED_CONSENT,
    DEBUG_NOT_NEED_CONSENT
}
