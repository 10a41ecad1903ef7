/*
 * These tests drive MainActivity's method channels through a DartHost. "call" lines invoke a
 * method and print its reply. The meta, device, encoder and video lines set up app metadata, the
 * device identity, an encoder and a sample video first. Each test reads the newest reply with
 * last() and, where a handler has a side effect, checks the SDK class, window flags or files it
 * touched.
 */
package com.galvitia.dailyhealthcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.galvitia.dailyhealthcn.example.DartHost;
import com.qq.gdt.action.GDTAction;

import io.flutter.plugin.platform.PlatformViewsController;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MainActivity's own channels (jobs 1-6), driven as the Dart side drives them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityChannelsTest {
    /**
     * Rebuilt before each test, so channel state and printed output do not carry over.
     */
    private DartHost host;

    @Before
    public void startApp() {
        host = new DartHost();
    }

    /**
     * Fails with an index error if nothing has been printed yet.
     */
    private String last() {
        return host.out.get(host.out.size() - 1);
    }

    @Test
    public void configureFlutterEngineJoinsEveryChannelAndView() {
        // Each channel must have a message handler registered under DartHost.PREFIX plus its name.
        for (String channel : Arrays.asList("jverify_compliance", "gdt_action", "wechat", "ad_platform", "pangle",
                "huawei_ad", "keep_screen", "screen_recorder", "debug_video")) {
            assertNotNull(channel, host.messenger().getMessageHandler(DartHost.PREFIX + channel));
        }
        // Both platform view factories are looked up in the engine's registry under the same
        // prefix.
        PlatformViewsController.Registry registry = host.main.get().getFlutterEngine().getPlatformViewsController().getRegistry();
        assertNotNull(registry.getFactory(DartHost.PREFIX + "feed_ad"));
        assertNotNull(registry.getFactory(DartHost.PREFIX + "hw_feed_ad"));
    }

    @Test
    public void setComplianceTurnsOffSecureControlAndWakeup() throws Exception {
        // One call answers true and turns off both JVerification secure control and JCollection
        // auto wakeup. Unknown methods answer notImplemented.
        host.run("call jverify_compliance setCompliance");
        assertEquals("jverify_compliance.setCompliance -> success true", last());
        assertFalse(JVerificationInterface.isSecureControl());
        assertFalse(JCollectionAuth.isAutoWakeupEnabled());
        host.run("call jverify_compliance other");
        assertEquals("jverify_compliance.other -> notImplemented", last());
    }

    @Test
    public void gdtInitNeedsBothKeys() throws Exception {
        // init answers false with neither key and false with only the action set id. It succeeds
        // once the app secret key is also present, then GDTAction holds the set id, is started and
        // has logged exactly one START_APP.
        host.run("call gdt_action init");
        assertEquals("gdt_action.init -> success false", last());
        host.run("meta GDT_USER_ACTION_SET_ID 1110");
        host.run("call gdt_action init");
        assertEquals("gdt_action.init -> success false", last());
        host.run("meta GDT_APP_SECRET_KEY secret");
        host.run("call gdt_action init");
        assertEquals("gdt_action.init -> success true", last());
        assertEquals("1110", GDTAction.getUserActionSetId());
        assertTrue(GDTAction.isStarted());
        assertEquals(List.of("START_APP"), GDTAction.getLoggedActions());
    }

    @Test
    public void adPlatformIsHuaweiOnlyOnHuaweiWithHms() throws Exception {
        // Before any device line the answer is pangle.
        host.run("call ad_platform getAdPlatform");
        assertEquals("ad_platform.getAdPlatform -> success \"pangle\"", last());
        host.run("device HUAWEI HUAWEI");
        host.run("call ad_platform getAdPlatform");
        assertEquals("ad_platform.getAdPlatform -> success \"pangle\"", last());
        // An HMS device whose first field is HONOR still answers pangle.
        host.run("device HONOR HUAWEI hms");
        host.run("call ad_platform getAdPlatform");
        assertEquals("ad_platform.getAdPlatform -> success \"pangle\"", last());
        host.run("device HUAWEI HUAWEI");
        host.run("call ad_platform getAdPlatform");
        assertEquals("ad_platform.getAdPlatform -> success \"huawei\"", last());
    }

    @Test
    public void keepScreenSetsAndClearsTheWindowFlag() throws Exception {
        host.run("call keep_screen keepScreenOn");
        assertEquals("keep_screen.keepScreenOn -> success true", last());
        // The flag is checked by masking, since the window carries other flags too.
        int flags = host.main.get().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        host.run("call keep_screen allowScreenSleep");
        assertEquals("keep_screen.allowScreenSleep -> success true", last());
        flags = host.main.get().getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void screenRecorderWritesAnMp4() throws Exception {
        host.run("encoder");
        host.run("call screen_recorder startRecording");
        // startRecording answers with the output path as a quoted string, and the regex strips
        // everything around it.
        String path = last().replaceAll(".*success \"(.*)\"", "$1");
        host.run("call screen_recorder initEncoder {\"width\":64,\"height\":48}");
        assertEquals("screen_recorder.initEncoder -> success true", last());
        // Each 12288-byte frame is 4 bytes for each of the 64 × 48 = 3072 pixels. The 4608 bytes
        // counted below are 1.5 per pixel, so the expected file is 5 × 4608 / 16 = 1440 bytes.
        // Timestamps step 40 ms apart.
        for (int i = 0; i < 5; i++) {
            host.run("call screen_recorder encodeFrame {\"data\":{\"$bytes\":12288},\"timestamp\":" + (1700000000000L + i * 40) + "}");
            assertEquals("screen_recorder.encodeFrame -> success null", last());
        }
        host.run("call screen_recorder stopRecording");
        // stopRecording answers with the same path that startRecording gave.
        assertEquals("screen_recorder.stopRecording -> success \"" + path + "\"", last());
        // All five frames, the one the encoder still held at stop included: the host's encoder
        // keeps 1 byte in 16 of each 4608-byte frame.
        assertEquals(5 * 4608 / 16, new File(path).length());
    }

    @Test
    public void screenRecorderErrors() throws Exception {
        host.run("call screen_recorder initEncoder {\"width\":64,\"height\":48}");
        // Before any recording starts, initEncoder, encodeFrame and stopRecording each fail with
        // their own code. Only the prefix is checked, since a message follows the code.
        assertTrue(last().startsWith("screen_recorder.initEncoder -> error INVALID_STATE"));
        host.run("call screen_recorder encodeFrame {\"data\":{\"$bytes\":12288}}");
        assertTrue(last().startsWith("screen_recorder.encodeFrame -> error NO_ENCODER"));
        host.run("call screen_recorder stopRecording");
        assertTrue(last().startsWith("screen_recorder.stopRecording -> error ENCODE_FAILED"));
        host.run("encoder");
        host.run("call screen_recorder startRecording");
        String path = last().replaceAll(".*success \"(.*)\"", "$1");
        host.run("call screen_recorder initEncoder {\"width\":64,\"height\":48}");
        // Cancelling after initEncoder answers null and leaves no file at the recording path.
        host.run("call screen_recorder cancelRecording");
        assertEquals("screen_recorder.cancelRecording -> success null", last());
        assertFalse(new File(path).exists());
    }

    @Test
    public void debugVideoExtractsFrames() throws Exception {
        String video = new File(host.main.get().getCacheDir(), "in.mp4").getPath();
        // The video line creates a sample video at a path in the main activity's cache directory.
        host.run("video " + video + " 10000");
        host.run("call debug_video extractFrames {\"videoPath\":\"" + video + "\",\"intervalMs\":2000}");
        assertTrue(last(), last().startsWith("debug_video.extractFrames -> success [\""));
        // Six comma-separated paths fit frames every 2000 ms from 0 through 10000 ms. The count
        // assumes no path contains a comma.
        assertEquals(6, last().split(",").length);
        host.run("call debug_video extractSingleFrame {\"videoPath\":\"" + video + "\",\"timeSec\":1.5}");
        String frame = last().replaceAll(".*success \"(.*)\"", "$1");
        // The single frame at 1.5 s is written as a non-empty .jpg, and its path is the reply.
        assertTrue(frame.endsWith(".jpg") && new File(frame).length() > 0);
    }

    @Test
    public void debugVideoErrors() throws Exception {
        host.run("call debug_video extractFrames {}");
        // A missing videoPath is an argument error, while a path to no file is a DEBUG_ERROR that
        // names the path.
        assertEquals("debug_video.extractFrames -> error INVALID_ARGS videoPath is required", last());
        host.run("call debug_video extractSingleFrame {\"videoPath\":\"/no/such.mp4\"}");
        assertEquals("debug_video.extractSingleFrame -> error DEBUG_ERROR Video file not found: /no/such.mp4", last());
    }
}
