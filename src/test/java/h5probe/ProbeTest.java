package h5probe;

import android.os.SystemClock;
import com.galvitia.dailyhealthcn.example.DartHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        DartHost host = new DartHost();
        for (String l : new String[] {"call huawei_ad initSdk", "call huawei_ad prefetchFeedAd {\"adUnitId\":\"slow5000\"}", "view hw_feed_ad {\"adUnitId\":\"a\"}", "view hw_feed_ad {\"adUnitId\":\"b\"}", "wait 100", "call huawei_ad loadInterstitialAd", "call huawei_ad showInterstitialAd", "ad close", "call huawei_ad getPersonalAdsEnabled"}) {
            System.out.println("T=" + SystemClock.uptimeMillis() + " " + l);
            host.run(l);
        }
        System.out.println("T=" + SystemClock.uptimeMillis());
    }
}
