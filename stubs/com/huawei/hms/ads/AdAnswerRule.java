// Part of the Huawei HMS Ads stand-in (ad service that can't be had here): the one rule its loads answer by; not a member of the real SDK.
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Every HMS load answers on the main looper, decided by its ad unit id: an id that is missing,
 * empty or starts with "fail" fails with ERROR_NO_AD; any other succeeds. An id starting with
 * "slow" answers late: after the milliseconds written right after "slow" ("slow5000-feed": 5000 ms),
 * or after 20000 ms when no number follows (later than the app's splash 2000 ms, feed wait 8000 ms
 * and pool preload 15000 ms). Any other id answers at once.
 */
public final class AdAnswerRule {
    /** Error code of a failed load: the ad unit has no ad. */
    public static final int ERROR_NO_AD = 3;

    private AdAnswerRule() {
    }

    public static boolean fails(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() || adUnitId.startsWith("fail");
    }

    /** Runs the answer on the main looper, when it is due for this ad unit. */
    public static void post(String adUnitId, Runnable answer) {
        long delayMs = 0L;
        if (adUnitId != null && adUnitId.startsWith("slow")) {
            String digits = adUnitId.substring(4).replaceAll("^(\\d*).*$", "$1");
            delayMs = digits.isEmpty() ? 20000L : Long.parseLong(digits);
        }
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMs);
    }
}
