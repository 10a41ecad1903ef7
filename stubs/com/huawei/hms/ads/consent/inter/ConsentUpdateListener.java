// Stand-in for Huawei HMS Ads' ConsentUpdateListener (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads.consent.inter;

import com.huawei.hms.ads.consent.constant.ConsentStatus;

import java.util.List;

/** Answer of Consent.requestConsentUpdate. */
public interface ConsentUpdateListener {
    /** adProviders: the ad companies the consent covers (none here). */
    void onSuccess(ConsentStatus consentStatus, boolean isNeedConsent, List<?> adProviders);

    void onFail(String errorDescription);
}
