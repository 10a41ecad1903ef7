package com.galvitia.dailyhealthcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.galvitia.dailyhealthcn.example.DartHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Pangle channel and the feed_ad view (jobs 8-12), driven as the Dart side drives them. The SDK
 * stand-in has no ad for code ids starting "fail" and answers ids starting "slow" after 5000 ms, so
 * a feed ad shown at once came from the pool. The feed pool is process-wide: each test uses its own
 * width (the pool drops ads of another width) and ends once no load is in flight. Robolectric
 * moves the clock 15 ms for each frame a view change asks for, so timers are checked with margins.
 */
@RunWith(RobolectricTestRunner.class)
public class PangleAdTest {
    private static final String INIT = "call pangle initSdk {'appId':'5866454'}";
    private DartHost host;

    @Before
    public void startApp() {
        host = new DartHost();
    }

    /** Lets every load in flight land, so the next test finds the feed pool idle. */
    @After
    public void landLoads() throws Exception {
        host.run("wait 15000");
    }

    /** Runs script lines (' stands for ") and returns what the host printed meanwhile. */
    private List<String> run(String... lines) throws Exception {
        int from = host.out.size();
        for (String line : lines) {
            host.run(line.replace('\'', '"'));
        }
        return new ArrayList<>(host.out.subList(from, host.out.size()));
    }

    private static List<String> lines(String... lines) {
        List<String> list = new ArrayList<>();
        for (String line : lines) {
            list.add(line.replace('\'', '"'));
        }
        return list;
    }

    private static String prefetch(String adUnitId, int widthDp) {
        return "call pangle prefetchFeedAd {'adUnitId':'" + adUnitId + "','widthDp':" + widthDp + "}";
    }

    private static String view(String adUnitId, int widthDp, String viewId) {
        return "view feed_ad {'adUnitId':'" + adUnitId + "','widthDp':" + widthDp + ",'viewId':'" + viewId + "'}";
    }

    private static String height(String viewId, int heightDp) {
        return "invoke pangle onFeedAdHeightChanged {'viewId':'" + viewId + "','heightDp':" + heightDp + "}";
    }

    @Test
    public void initSdkStartsTheSdkWithTheLocalMediationConfig() throws Exception {
        assertEquals(lines("pangle.initSdk -> success true"), run(INIT));
        assertTrue(TTAdSdk.isInitSuccess());
        assertEquals("{}", TTAdSdk.getInitConfig().getMediationConfig().getCustomLocalConfig().toString());
    }

    @Test
    public void personalAdsChoiceIsStoredAndTheSdkPrivacyFollowsIt() throws Exception {
        run(INIT);
        IMediationPrivacyConfig privacy = TTAdSdk.getInitConfig().getCustomController().getMediationPrivacyConfig();
        assertFalse(privacy.isLimitPersonalAds());
        assertEquals(lines("pangle.setPersonalAdsEnabled -> success true", "pangle.getPersonalAdsEnabled -> success false"),
                run("call pangle setPersonalAdsEnabled {'enabled':false}", "call pangle getPersonalAdsEnabled"));
        assertTrue(privacy.isLimitPersonalAds());
        assertFalse(privacy.isProgrammaticRecommend());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.getUpdatedConfig().getData());
    }

    @Test
    public void interstitialShowsUntilTheUserClosesOrSkipsIt() throws Exception {
        run(INIT);
        String load = "call pangle loadInterstitialAd {'adUnitId':'interstitial_main'}";
        assertEquals(lines("pangle.loadInterstitialAd -> success true", "pangle.showInterstitialAd -> success true",
                "started InterstitialAdActivity"), run(load, "call pangle showInterstitialAd"));
        assertEquals(lines("finished InterstitialAdActivity"), run("ad close"));
        run(load, "call pangle showInterstitialAd");
        assertEquals(lines("finished InterstitialAdActivity"), run("ad skip"));
    }

    @Test
    public void splashShowsInItsContainerUntilClosedAndCancelEndsIt() throws Exception {
        run(INIT);
        assertEquals(lines("pangle.loadSplashAd -> success true", "started PangleSplashAdActivity"),
                run("call pangle loadSplashAd {'adUnitId':'splash_main'}"));
        assertEquals("splash ad splash_main",
                PangleSplashAdActivity.instance.splashContainer.getChildAt(0).getContentDescription());
        assertEquals(lines("finished PangleSplashAdActivity"), run("ad close"));
        run("call pangle loadSplashAd {'adUnitId':'slow_splash'}");
        assertEquals(lines("pangle.cancelSplashAd -> success true", "finished PangleSplashAdActivity"),
                run("call pangle cancelSplashAd"));
    }

    @Test
    public void feedViewsTakeThePoolsTwoAdsReportHeightAndCloseOnDislike() throws Exception {
        run(INIT, prefetch("slow_feed", 360), "wait 5000");
        assertEquals(lines("view feed_ad id 0", height("f1", 259), "view feed_ad id 1", height("f2", 259),
                "view feed_ad id 2"), run(view("slow_feed", 360, "f1"), view("slow_feed", 360, "f2"), view("slow_feed", 360, "f3")));
        assertEquals(lines("invoke pangle onFeedAdClosed {'viewId':'f1'}"), run("ad dislike 0"));
    }

    @Test
    public void pooledAdsLastThirtyMinutesAndServeOnlyTheirWidth() throws Exception {
        run(INIT, prefetch("slow_pool", 320), "wait 5000");
        // Just under 30 minutes old: served. Just over: dropped, so "old" waits for a load.
        assertEquals(lines("view feed_ad id 0", height("fresh", 236)), run("wait 1799900", view("slow_pool", 320, "fresh")));
        assertEquals(lines("view feed_ad id 1"), run("wait 200", view("slow_pool", 320, "old")));
        run("wait 10000");
        // The pool is full again; a view of another width does not get its ads.
        assertEquals(lines("view feed_ad id 2"), run(view("slow_pool", 300, "narrow")));
        assertEquals(lines(height("narrow", 225)), run("wait 5000"));
    }

    @Test
    public void viewWaitsAtMost1500MsForTheInFlightPreload() throws Exception {
        run(INIT, prefetch("slow_wait", 330), view("slow_wait", 330, "late"), "wait 4000");
        // "joins" waits from 4000 ms and gets a pooled ad when the preload lands at 5000 ms.
        assertEquals(lines("view feed_ad id 1", height("joins", 242)), run(view("slow_wait", 330, "joins"), "wait 1000"));
        // "late" gave up waiting at 1500 ms; its own load lands at 6500 ms.
        assertEquals(lines(), run("wait 1300"));
        assertEquals(lines(height("late", 242)), run("wait 400"));
    }

    @Test
    public void emptyPreloadAnswersTheWaitingViewAtOnce() throws Exception {
        run(INIT, prefetch("slow_empty", 350), "wait 4000");
        assertEquals(lines("view feed_ad id 0", "invoke pangle onAdError {'adType':'feed','code':0,'msg':'preload empty ad list'}"),
                run(view("slow_empty", 350, "waits"), "wait 1000"));
        // "waits" starts its own load when the preload lands at 5000 ms, not when it gives up at 5500.
        assertEquals(lines("invoke pangle onAdError {'adType':'feed','code':0,'msg':'empty ad list'}"), run("wait 5200"));
    }

    @Test
    public void splashTimersAndLeavingEndTheSplash() throws Exception {
        run(INIT, "call pangle loadSplashAd {'adUnitId':'slow_splash'}");
        assertEquals(lines(), run("wait 1900"));
        assertEquals(lines("invoke pangle onAdError {'adType':'splash','code':-1,'msg':'load timeout'}",
                "finished PangleSplashAdActivity"), run("wait 100"));
        run("call pangle loadSplashAd {'adUnitId':'splash_main'}");
        assertEquals(lines(), run("wait 7900"));
        assertEquals(lines("finished PangleSplashAdActivity"), run("wait 100"));
        run("call pangle loadSplashAd {'adUnitId':'splash_main'}", "activity pause");
        assertEquals(lines("finished PangleSplashAdActivity"), run("activity resume"));
    }

    @Test
    public void errorPathsAnswerAsDartExpects() throws Exception {
        assertEquals(lines("pangle.loadSplashAd -> success false", "pangle.initSdk -> error INVALID_ARGS appId is required"),
                run("call pangle loadSplashAd {'adUnitId':'splash_main'}", "call pangle initSdk {}"));
        run(INIT);
        assertEquals(lines("pangle.prefetchFeedAd -> error INVALID_ARGS adUnitId and widthDp are required",
                "pangle.showInterstitialAd -> error NO_INTERSTITIAL_AD interstitial ad not loaded",
                "invoke pangle onAdError {'adType':'interstitial','code':20001,'msg':'no ad for code id fail_interstitial'}",
                "pangle.loadInterstitialAd -> success false"),
                run("call pangle prefetchFeedAd {'adUnitId':'feed'}", "call pangle showInterstitialAd",
                        "call pangle loadInterstitialAd {'adUnitId':'fail_interstitial'}"));
    }
}
