/*
 * Drives the app's WeChat channel under Robolectric through DartHost, using the real OpenSDK
 * request and response classes. host.run takes text commands such as "call wechat …", "wechat
 * installed" or "wechat auth …", and each line the app prints is appended to host.out. The tests
 * slice host.out to see what one step produced. host.wechat keeps the last request the app sent as
 * a Bundle, which the tests rebuild with SendMessageToWX.Req or PayReq, and its deliver hands a
 * response back as WeChat would.
 */
package com.galvitia.dailyhealthcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvitia.dailyhealthcn.example.DartHost;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wechat channel (job 7) with the real OpenSDK; the host plays WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WechatTest {
    /**
     * JSON arguments for wechatPay; the pay test checks that "package" and "paySign" reach the
     * PayReq as packageValue and sign.
     */
    private static final String PAY = "{\"appId\":\"wx0000000000000000\",\"partnerId\":\"1900000109\",\"prepayId\":\"wx2025\","
            + "\"package\":\"Sign=WXPay\",\"nonceStr\":\"n0nce\",\"timeStamp\":\"1735689600\",\"paySign\":\"C380BEC2\"}";
    private static final String STARTED = "started WXEntryActivity";
    private static final String STARTED_PAY = "started WXPayEntryActivity";

    /**
     * A fresh host is made before each test, so installed state, pending calls and output never
     * carry over.
     */
    private DartHost host;
    /**
     * Index into host.out where the latest run or answer started; both helpers overwrite it on
     * each call.
     */
    private int mark;

    @Before
    public void startApp() {
        host = new DartHost();
    }

    private String last() {
        // Needs at least one printed line; an empty out throws IndexOutOfBoundsException.
        return host.out.get(host.out.size() - 1);
    }

    /** Runs the line; returns what it printed. */
    private List<String> run(String line) throws Exception {
        mark = host.out.size();
        host.run(line);
        // The slice is copied because a subList view stays backed by out and is not usable after
        // later lines are appended.
        return new ArrayList<>(host.out.subList(mark, host.out.size()));
    }

    /** WeChat's answer as only a test builds it; returns what followed. */
    private List<String> answer(BaseResp resp) throws Exception {
        mark = host.out.size();
        host.wechat.deliver(resp);
        // settle runs before the slice is taken, so lines caused by the response are counted as
        // this step's output.
        host.settle();
        return new ArrayList<>(host.out.subList(mark, host.out.size()));
    }

    private String file(String name, int width, int height) throws Exception {
        String path = new File(host.main.get().getCacheDir(), name).getPath();
        host.run("image " + path + " " + width + " " + height);
        return path;
    }

    @Test
    public void isWechatInstalledFollowsTheDevice() throws Exception {
        host.run("call wechat isWechatInstalled");
        // The device starts with WeChat absent, so the check reports false until "wechat
        // installed" runs.
        assertEquals("wechat.isWechatInstalled -> success false", last());
        host.run("wechat installed");
        host.run("call wechat isWechatInstalled");
        assertEquals("wechat.isWechatInstalled -> success true", last());
    }

    @Test
    public void loginIsAnsweredByTheAuthResponse() throws Exception {
        host.run("wechat installed");
        assertEquals(List.of("wechat received auth: scope snsapi_userinfo, state dailybdj_wechat_login from com.galvitia.dailyhealthcn"),
                run("call wechat login"));
        // A zero errCode with a code resolves the pending login with that code, and the entry
        // activity then starts and finishes.
        assertEquals(List.of("wechat.login -> success {\"success\":true,\"code\":\"071code\"}", STARTED, "finished WXEntryActivity"),
                run("wechat auth 0 071code"));
    }

    @Test
    public void authResponseBranches() throws Exception {
        host.run("wechat installed");
        host.run("call wechat login");
        // Only a -2 cancel becomes an error result; the other failures below still resolve as
        // success with "success":false.
        assertEquals("wechat.login -> error USER_CANCELED 用户取消授权", run("wechat auth -2").get(0));
        host.run("call wechat login");
        // errCode 0 without a code is still a failure, with its own message.
        assertEquals("wechat.login -> success {\"success\":false,\"errorMessage\":\"授权成功但未获取到 code\"}", run("wechat auth 0").get(0));
        host.run("call wechat login");
        // Without an errStr the message falls back to one that quotes the errCode (-4 here).
        assertEquals("wechat.login -> success {\"success\":false,\"errorMessage\":\"授权失败 (errCode=-4)\"}", run("wechat auth -4").get(0));
        host.run("call wechat login");
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = -4;
        denied.errStr = "auth denied";
        // Once errStr is set it replaces the errCode message.
        assertEquals("wechat.login -> success {\"success\":false,\"errorMessage\":\"auth denied\"}", answer(denied).get(0));
    }

    @Test
    public void payResponseBranches() throws Exception {
        host.run("wechat installed");
        host.run("call wechat wechatPay " + PAY);
        // Unlike login, a -2 pay cancel is a success result carrying "success":false and a
        // message.
        assertEquals("wechat.wechatPay -> success {\"success\":false,\"errorMessage\":\"用户取消支付\"}", run("wechat pay -2").get(0));
        host.run("call wechat wechatPay " + PAY);
        assertEquals("wechat.wechatPay -> success {\"success\":false,\"errorMessage\":\"支付失败 (errCode=-1)\"}", run("wechat pay -1").get(0));
        host.run("call wechat wechatPay " + PAY);
        PayResp failed = new PayResp();
        failed.errCode = -1;
        failed.errStr = "pay failed";
        assertEquals("wechat.wechatPay -> success {\"success\":false,\"errorMessage\":\"pay failed\"}", answer(failed).get(0));
    }

    @Test
    public void responsesWithNoPendingCallAnswerNothing() throws Exception {
        host.run("wechat installed");
        // With no pending call the entry activities still start and finish, but no result line is
        // printed.
        assertEquals(List.of(STARTED, "finished WXEntryActivity"), run("wechat auth 0 071code"));
        assertEquals(List.of(STARTED_PAY, "finished WXPayEntryActivity"), run("wechat pay -2"));
    }

    @Test
    public void wechatPayIsAnsweredByThePayResponse() throws Exception {
        host.run("wechat installed");
        assertEquals(List.of("wechat received pay: prepayId wx2025, partnerId 1900000109 from com.galvitia.dailyhealthcn"),
                run("call wechat wechatPay " + PAY));
        PayReq req = new PayReq();
        req.fromBundle(host.wechat.request);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("C380BEC2", req.sign);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 gives {"success":true}, printed before the pay entry activity lines.
        assertEquals(List.of("wechat.wechatPay -> success {\"success\":true}", STARTED_PAY, "finished WXPayEntryActivity"), answer(paid));
    }

    @Test
    public void shareImageSendsAFileProviderUriAndAThumbnail() throws Exception {
        host.run("wechat installed");
        String photo = file("photo.jpg", 1080, 1920);
        assertEquals("wechat.shareImage -> success {\"success\":true}",
                run("call wechat shareImage {\"imagePath\":\"" + photo + "\",\"scene\":1}").get(0));
        SendMessageToWX.Req req = new SendMessageToWX.Req(host.wechat.request);
        assertEquals(1, req.scene);
        // The image is passed as a FileProvider content URI, not as the raw cache path.
        assertEquals("content://com.galvitia.dailyhealthcn.fileprovider/cache/photo.jpg", ((WXImageObject) req.message.mediaObject).imagePath);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(100, thumb.getWidth());
        // The 1080×1920 photo is scaled to width 100 and the height truncated: 1920·100/1080 =
        // 177.7 → 177.
        assertEquals(177, thumb.getHeight());
    }

    @Test
    public void shareImageErrors() throws Exception {
        host.run("wechat installed");
        host.run("call wechat shareImage {\"scene\":0}");
        assertEquals("wechat.shareImage -> error INVALID_ARGUMENT 缺少 imagePath", last());
        host.run("call wechat shareImage {\"imagePath\":\"/no/such.jpg\"}");
        // A missing file fails with FILE_NOT_FOUND, so nothing is sent to WeChat.
        assertEquals("wechat.shareImage -> error FILE_NOT_FOUND 分享图片不存在: /no/such.jpg", last());
    }

    @Test
    public void shareWebpageWithAndWithoutAThumbnail() throws Exception {
        host.run("wechat installed");
        String thumb = file("thumb.jpg", 96, 96);
        host.run("call wechat shareWebpage {\"title\":\"每日健康\",\"description\":\"步数\",\"webpageUrl\":\"https://example.com/r\","
                + "\"thumbPath\":\"" + thumb + "\",\"scene\":1}");
        // Another line follows the result, so the result is second from last.
        assertEquals("wechat.shareWebpage -> success {\"success\":true}", host.out.get(host.out.size() - 2));
        SendMessageToWX.Req req = new SendMessageToWX.Req(host.wechat.request);
        assertEquals("https://example.com/r", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("步数", req.message.description);
        // thumbData has the thumbnail file's byte count.
        assertEquals(Files.size(new File(thumb).toPath()), req.message.thumbData.length);
        host.run("call wechat shareWebpage {\"webpageUrl\":\"https://example.com/r\"}");
        assertEquals("wechat.shareWebpage -> success {\"success\":true}", host.out.get(host.out.size() - 2));
        // Without thumbPath the message carries no thumbData.
        assertNull(new SendMessageToWX.Req(host.wechat.request).message.thumbData);
    }

    @Test
    public void withoutWechatEveryRequestIsRefused() throws Exception {
        host.run("wechat installed");
        // Installing and then removing WeChat checks that the check follows the current state.
        host.run("wechat absent");
        for (String call : List.of("login", "shareImage {\"imagePath\":\"/x.jpg\"}", "shareWebpage {}", "wechatPay " + PAY)) {
            host.run("call wechat " + call);
            // The "wechat." prefix is cut so one expected string fits all four calls; shareWebpage
            // {} and the missing /x.jpg still get WECHAT_NOT_INSTALLED, so this check runs before
            // argument checks.
            assertEquals(call.split(" ")[0] + " -> error WECHAT_NOT_INSTALLED 请先安装微信", last().substring("wechat.".length()));
        }
    }
}
