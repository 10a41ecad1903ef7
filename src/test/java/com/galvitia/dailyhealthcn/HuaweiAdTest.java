/*
 * These tests drive the huawei_ad channel and the hw_feed_ad view through a DartHost, which takes
 * script lines such as call, view, wait and ad close, and prints each reply, callback and activity
 * start or finish to host.out. Each test gets a fresh host. It then either compares the lines one
 * run printed or reads the title of an ad off a feed view. Views are addressed by their index in
 * host.views, in creation order. The two views made by takePooledAds are indexes 0 and 1, so the
 * first view a test makes after draining the pool is index 2.
 */
package com.galvitia.dailyhealthcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitia.dailyhealthcn.example.DartHost;
import com.huawei.hms.ads.splash.SplashView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The huawei_ad channel and the hw_feed_ad view (jobs 13-17), driven as the Dart side drives them.
 * The HMS feed pool is static and may hold ads from earlier tests; tests that count on its content
 * first take every pooled ad the way the app does, and every test lets its preloads land.
 * Starting an activity or attaching a view moves the clock a frame or two (15-30 ms), so timers
 * are checked 100 ms before and after they are due.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiAdTest {
    /**
     * Built fresh before each test. Its out list keeps every line printed since the host was
     * built.
     */
    private DartHost host;

    @Before
    public void startApp() {
        host = new DartHost();
    }

    /** Runs the lines and returns what they printed. */
    private List<String> run(String... lines) throws Exception {
        // Output already printed is skipped by starting at the current size. The copy keeps the
        // returned list fixed while later commands add to host.out.
        int from = host.out.size();
        for (String line : lines) {
            host.run(line);
        }
        return List.copyOf(host.out.subList(from, host.out.size()));
    }

    private String last() {
        // Fails with an index error if nothing has been printed yet.
        return host.out.get(host.out.size() - 1);
    }

    /**
     * Every feed view here uses 360 dp, so the pool never has a width mismatch to deal with.
     */
    private static String feedView(String adUnitId, String viewId) {
        return "view hw_feed_ad {\"adUnitId\":\"" + adUnitId + "\",\"widthDp\":360,\"viewId\":\"" + viewId + "\"}";
    }

    /**
     * Returns null when the view has no ad_title. That happens when no ad is shown yet, when the
     * load failed, or after the ad is closed.
     */
    private String title(int view) {
        TextView title = host.views.get(view).getView().findViewById(R.id.ad_title);
        return title == null ? null : title.getText().toString();
    }

    private static String height(String viewId) {
        // Only the prefix is built. Callers match it with startsWith or append the value and
        // closing brace themselves, as with "320}" in feedViewFailures.
        return "invoke huawei_ad onFeedAdHeightChanged {\"viewId\":\"" + viewId + "\",\"heightDp\":";
    }

    /** Empties the pool through the app: two views take the pooled ads, and their refills (a failing unit) fail. */
    private void takePooledAds() throws Exception {
        run(feedView("fail-drain", "drain"), feedView("fail-drain", "drain"));
    }

    @Test
    public void initSdkAnswersTrueOnceAndStoresTheConsentAnswer() throws Exception {
        // The key is absent before initSdk, so the stored true below was written by initSdk.
        assertFalse(host.main.get().getSharedPreferences("huawei_ad_prefs", 0).contains("consent_status_personalized"));
        // initSdk answers true both with an appId and without arguments, and a repeated call still
        // succeeds.
        assertEquals(List.of("huawei_ad.initSdk -> success true", "huawei_ad.initSdk -> success true"),
                run("call huawei_ad initSdk {\"appId\":\"1\"}", "call huawei_ad initSdk"));
        assertTrue(host.main.get().getSharedPreferences("huawei_ad_prefs", 0).getBoolean("consent_status_personalized", false));
        assertEquals(List.of("huawei_ad.other -> notImplemented"), run("call huawei_ad other"));
    }

    @Test
    public void personalAdsSwitchIsStoredAndCarriedByLaterRequests() throws Exception {
        assertEquals(List.of("huawei_ad.getPersonalAdsEnabled -> success true", "huawei_ad.setPersonalAdsEnabled -> success true",
                "huawei_ad.getPersonalAdsEnabled -> success false"), run("call huawei_ad getPersonalAdsEnabled",
                "call huawei_ad setPersonalAdsEnabled {\"enabled\":false}", "call huawei_ad getPersonalAdsEnabled"));
        takePooledAds();
        // With the pool drained, feed-np (index 2) loads its own ad. The prefetch then pools a
        // pool-np ad while the switch is off. feed-p (index 3) takes that pooled ad rather than
        // loading one with the new setting.
        run(feedView("feed-np", "np"), "call huawei_ad prefetchFeedAd {\"adUnitId\":\"pool-np\"}",
                "call huawei_ad setPersonalAdsEnabled {\"enabled\":true}", feedView("feed-p", "p"));
        assertEquals("Non-personalized ad 1 of feed-np", title(2));
        // The pooled ad was requested while the switch was off.
        assertEquals("Non-personalized ad 1 of pool-np", title(3));
        // Drains again, as views 4 and 5, so feed-p at index 6 has to load its own ad, now with
        // personalized ads on.
        takePooledAds();
        run(feedView("feed-p", "p"));
        assertEquals("Personalized ad 1 of feed-p", title(6));
    }

    @Test
    public void interstitialShowsInItsActivityUntilClosed() throws Exception {
        // showInterstitialAd answers before the activity start is printed. "ad close" then
        // finishes that activity.
        assertEquals(List.of("huawei_ad.initSdk -> success true", "huawei_ad.loadInterstitialAd -> success true",
                "huawei_ad.showInterstitialAd -> success true", "started HuaweiInterstitialAdActivity", "finished HuaweiInterstitialAdActivity"),
                run("call huawei_ad initSdk", "call huawei_ad loadInterstitialAd", "call huawei_ad showInterstitialAd", "ad close"));
        // The closed ad is used up, so a second show finds nothing loaded.
        run("call huawei_ad showInterstitialAd");
        assertEquals("huawei_ad.showInterstitialAd -> error NO_INTERSTITIAL_AD interstitial ad not loaded", last());
    }

    @Test
    public void interstitialErrors() throws Exception {
        // Before initSdk, loading answers false and no onAdError is invoked.
        assertEquals(List.of("huawei_ad.loadInterstitialAd -> success false"), run("call huawei_ad loadInterstitialAd"));
        run("call huawei_ad initSdk");
        // A failing unit invokes onAdError before the false reply. Show then says "not ready"
        // here, where after a used-up ad it says "not loaded".
        assertEquals(List.of("invoke huawei_ad onAdError {\"adType\":\"interstitial\",\"code\":3,\"msg\":\"load failed: 3\"}",
                "huawei_ad.loadInterstitialAd -> success false", "huawei_ad.showInterstitialAd -> error NO_INTERSTITIAL_AD interstitial ad not ready"),
                run("call huawei_ad loadInterstitialAd {\"adUnitId\":\"fail-inter\"}", "call huawei_ad showInterstitialAd"));
        // Exactly 3000 s old still shows; older is dropped.
        run("call huawei_ad loadInterstitialAd", "wait 3000000", "call huawei_ad showInterstitialAd", "ad close");
        // 3000000 ms is exactly the 3000 s limit, so the show still succeeds.
        assertEquals("finished HuaweiInterstitialAdActivity", last());
        // At 3000001 ms the age is reported in whole seconds, so the message reads 3000s > 3000s.
        // The expired ad is dropped, which makes the next show say "not loaded".
        assertEquals(List.of("huawei_ad.loadInterstitialAd -> success true",
                "huawei_ad.showInterstitialAd -> error AD_EXPIRED interstitial ad expired (3000s > 3000s)",
                "huawei_ad.showInterstitialAd -> error NO_INTERSTITIAL_AD interstitial ad not loaded"),
                run("call huawei_ad loadInterstitialAd", "wait 3000001", "call huawei_ad showInterstitialAd", "call huawei_ad showInterstitialAd"));
    }

    @Test
    public void splashActivityRevealsTheLoadedAdUntilTheGuard() throws Exception {
        assertEquals(List.of("huawei_ad.initSdk -> success true", "huawei_ad.loadSplashAd -> success true", "started HuaweiSplashAdActivity"),
                run("call huawei_ad initSdk", "call huawei_ad loadSplashAd {\"adUnitId\":\"splash\"}"));
        // The test reaches the running splash through the activity's static instance field.
        HuaweiSplashAdActivity splash = HuaweiSplashAdActivity.instance;
        View splashView = splash.findViewById(R.id.hw_splash_view);
        assertTrue(splashView instanceof SplashView);
        assertSame(splashView, splash.splashView);
        assertEquals(View.VISIBLE, splashView.getVisibility());
        // The logo view exists and splashShown is set once the ad is revealed.
        assertTrue(splash.findViewById(R.id.hw_splash_logo) != null && splash.splashShown);
        // Shown: cancel is ignored; the 8000 ms guard ends it.
        assertEquals(List.of("huawei_ad.cancelSplashAd -> success true"), run("call huawei_ad cancelSplashAd", "wait 7900"));
        // Together with the 7900 ms above, this reaches the 8000 ms guard.
        assertEquals(List.of("finished HuaweiSplashAdActivity"), run("wait 100"));
    }

    @Test
    public void splashTimeoutCancelAndErrors() throws Exception {
        // Loading answers false before initSdk, and also after initSdk when no adUnitId is given.
        assertEquals(List.of("huawei_ad.loadSplashAd -> success false", "huawei_ad.initSdk -> success true", "huawei_ad.loadSplashAd -> success false"),
                run("call huawei_ad loadSplashAd {\"adUnitId\":\"splash\"}", "call huawei_ad initSdk", "call huawei_ad loadSplashAd"));
        // slow-splash has no ad within the 2000 ms load timeout: nothing at 1900 ms, then the
        // timeout error and finish at 2000 ms.
        run("call huawei_ad loadSplashAd {\"adUnitId\":\"slow-splash\"}");
        assertEquals(List.of(), run("wait 1900"));
        assertEquals(List.of("invoke huawei_ad onAdError {\"adType\":\"splash\",\"code\":-1,\"msg\":\"load timeout\"}",
                "finished HuaweiSplashAdActivity"), run("wait 100"));
        run("call huawei_ad loadSplashAd {\"adUnitId\":\"slow-splash\"}");
        // Cancelling while the ad is still loading finishes the activity at once. The 20000 ms
        // wait then shows that no timeout error or guard fires afterwards.
        assertEquals(List.of("huawei_ad.cancelSplashAd -> success true", "finished HuaweiSplashAdActivity"),
                run("call huawei_ad cancelSplashAd", "wait 20000"));
        // A failing unit still answers true. The error is invoked before the activity's start is
        // even printed, and the activity finishes within the same run.
        assertEquals(List.of("huawei_ad.loadSplashAd -> success true",
                "invoke huawei_ad onAdError {\"adType\":\"splash\",\"code\":3,\"msg\":\"load failed: 3\"}",
                "started HuaweiSplashAdActivity", "finished HuaweiSplashAdActivity"),
                run("call huawei_ad loadSplashAd {\"adUnitId\":\"fail-splash\"}"));
    }

    @Test
    public void feedViewShowsAPooledAdAndCloses() throws Exception {
        takePooledAds();
        // After draining, this puts exactly one "feed" ad in the pool.
        assertEquals(List.of("huawei_ad.prefetchFeedAd -> success true"), run("call huawei_ad prefetchFeedAd {\"adUnitId\":\"feed\"}"));
        List<String> printed = run(feedView("feed", "f1"));
        // The view-id line comes first, followed by two height reports for f1.
        assertEquals(3, printed.size());
        assertTrue(printed.get(1).startsWith(height("f1")) && printed.get(2).startsWith(height("f1")));
        assertEquals("Personalized ad 1 of feed", title(2));
        ViewGroup ad = host.views.get(2).getView().findViewById(R.id.hw_native_view);
        assertEquals("HMS stand-in", ((TextView) ad.findViewById(R.id.ad_source)).getText().toString());
        assertEquals("Open", ((TextView) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
        // "ad close 2" closes the ad in view 2. The view reports onFeedAdClosed with its viewId,
        // and the title is gone afterwards.
        assertEquals(List.of("invoke huawei_ad onFeedAdClosed {\"viewId\":\"f1\"}"), run("ad close 2"));
        assertNull(title(2));
        // Empty arguments are rejected before any load starts.
        run("call huawei_ad prefetchFeedAd {}");
        assertEquals("huawei_ad.prefetchFeedAd -> error INVALID_ARGS adUnitId is required", last());
    }

    @Test
    public void feedViewFailures() throws Exception {
        takePooledAds();
        // A failing unit reports a 320 dp height, then onAdError, then onFeedAdFailed, in that
        // order.
        assertEquals(List.of("view hw_feed_ad id 2", height("bad") + "320}",
                "invoke huawei_ad onAdError {\"adType\":\"feed\",\"code\":3,\"msg\":\"load failed\"}",
                "invoke huawei_ad onFeedAdFailed {\"viewId\":\"bad\"}"), run(feedView("fail-feed", "bad")));
        // An empty unit id skips the height report and onAdError and goes straight to
        // onFeedAdFailed.
        assertEquals(List.of("view hw_feed_ad id 3", "invoke huawei_ad onFeedAdFailed {\"viewId\":\"empty\"}"),
                run(feedView("", "empty")));
    }

    @Test
    public void poolExpiresAfter30MinutesAndRefillsAfterUse() throws Exception {
        takePooledAds();
        // The "view" view (index 2) takes the pooled "pool" ad 1.
        run("call huawei_ad prefetchFeedAd {\"adUnitId\":\"pool\"}", feedView("view", "v"));
        assertEquals("Personalized ad 1 of pool", title(2));
        // Its refill used the view's unit; now the pool holds "pool" ad 2 and "view" ad 1.
        run(feedView("view", "v"), feedView("view", "v"));
        assertEquals("Personalized ad 2 of pool", title(3));
        assertEquals("Personalized ad 1 of view", title(4));
        // 1800001 ms is just over 30 minutes, so the pooled ads are dropped and "late" loads its
        // own ad 1.
        run("wait 1800001", feedView("late", "l"));
        assertEquals("Personalized ad 1 of late", title(5));
    }

    @Test
    public void viewsWaitForAPreloadInFlight() throws Exception {
        takePooledAds();
        // The preload lands within the view's 8000 ms wait: the view gets a pooled ad.
        run("call huawei_ad prefetchFeedAd {\"adUnitId\":\"slow5000-pool\"}", feedView("wait", "w1"), "wait 4900");
        assertNull(title(2));
        run("wait 100");
        assertEquals("Personalized ad 1 of slow5000-pool", title(2));
        takePooledAds();
        // The preload outlasts the 8000 ms wait: the view loads its own ad.
        run("call huawei_ad prefetchFeedAd {\"adUnitId\":\"slow-pool\"}", feedView("own", "w2"), "wait 7900");
        // Index 5 is w2. At 7900 ms it is still waiting on the preload.
        assertNull(title(5));
        run("wait 100", feedView("own", "w3"), "wait 6900");
        assertEquals("Personalized ad 1 of own", title(5));
        // w3 (index 6) is still waiting at this point. The pool's own limit runs out before w3's
        // 8000 ms does.
        assertNull(title(6));
        // At 15000 ms (before w3's own 8000 ms) the pool gives up on its preload and answers w3 with no ad.
        run("wait 200");
        assertEquals("Personalized ad 1 of own", title(6));
        // The preload the waiting views gave up on still lands in the pool during these 5000 ms,
        // so w4 (index 7) shows its ad.
        run("wait 5000", feedView("after", "w4"));
        assertEquals("Personalized ad 1 of slow-pool", title(7));
    }
}
