// Stand-in for Huawei HMS Ads' ConsentStatus (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads.consent.constant;

/** The user's answer to the ad-consent question. */
public enum ConsentStatus {
    PERSONALIZED
}
