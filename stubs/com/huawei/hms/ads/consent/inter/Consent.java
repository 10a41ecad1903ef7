// Stand-in for Huawei HMS Ads' Consent (ad service that can't be had here): only the members this app calls.
package com.huawei.hms.ads.consent.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.consent.constant.ConsentStatus;
import com.huawei.hms.ads.consent.constant.DebugNeedConsent;

import java.util.Collections;

/**
 * The ad-consent state of this device, one per process. requestConsentUpdate answers onSuccess on
 * the main looper with the user's stored answer (PERSONALIZED: none other is played here) and
 * whether consent is needed: true only under DEBUG_NEED_CONSENT (no region here asks for it
 * otherwise).
 */
public final class Consent {
    private static Consent instance;

    private volatile DebugNeedConsent debugNeedConsent = DebugNeedConsent.DEBUG_DISABLED;

    private Consent() {
    }

    public static synchronized Consent getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (instance == null) {
            instance = new Consent();
        }
        return instance;
    }

    public void setDebugNeedConsent(DebugNeedConsent debugNeedConsent) {
        this.debugNeedConsent = debugNeedConsent;
    }

    public void requestConsentUpdate(ConsentUpdateListener listener) {
        final boolean needConsent = debugNeedConsent == DebugNeedConsent.DEBUG_NEED_CONSENT;
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onSuccess(ConsentStatus.PERSONALIZED, needConsent, Collections.emptyList()));
    }
}
