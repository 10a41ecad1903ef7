// Part of the Huawei HMS Ads stand-in (ad service that can't be had here): the one rule its loads answer by; not a member of the real SDK.
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Every HMS load answers on the main looper, decided by its ad unit id: an id starting with
 * "fail" (or a missing one) fails with ERROR_NO_AD; an id starting with "slow" answers only after
 * SLOW_ANSWER_MS, later than any of the app's own timeouts (splash 2000 ms, feed wait 8000 ms,
 * pool preload 15000 ms); any other id succeeds at once.
 */
public final class AdAnswerRule {
    /** Error code of a failed load: the ad unit has no ad. */
    public static final int ERROR_NO_AD = 3;
    /** How long a "slow" ad unit takes to answer, in milliseconds. */
    public static final long SLOW_ANSWER_MS = 20000L;

    private AdAnswerRule() {
    }

    public static boolean fails(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() || adUnitId.startsWith("fail");
    }

    /** Runs the answer on the main looper, when it is due for this ad unit. */
    public static void post(String adUnitId, Runnable answer) {
        boolean slow = adUnitId != null && adUnitId.startsWith("slow");
        new Handler(Looper.getMainLooper()).postDelayed(answer, slow ? SLOW_ANSWER_MS : 0L);
    }
}
