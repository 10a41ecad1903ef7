/*
 * Bridges a Flutter MethodChannel to the WeChat open SDK for login, the install check, payment,
 * and sharing of images or web pages. The constructor installs this object as the channel handler
 * and creates and registers one IWXAPI. onMethodCall dispatches by method name to handlers that
 * all first require that API and an installed WeChat app. Sharing calls are answered at once.
 * Login and payment instead park their Result in static fields when the request is sent, and
 * onWechatAuthResponse and onWechatPayResponse forward SDK responses to WechatResponseHandler.
 */
package com.galvitia.dailyhealthcn;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import util.AppLogger;

import ads.WechatResponseHandler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class WechatPlugin implements MethodChannel.MethodCallHandler {
    private static final String TAG = "WechatPlugin";
    /**
     * The same id is passed to both createWXAPI and registerApp.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private final Activity activity;
    private IWXAPI wxApi;

    /**
     * Holds the Flutter result of a login whose request WeChat accepted; it is set only in
     * handleLogin, and a second login before any response replaces it.
     */
    public static MethodChannel.Result pendingResult;

    /**
     * Same pattern for payment: it is set only when sendReq for a PayReq returns true.
     */
    public static MethodChannel.Result pendingPayResult;

    /**
     * Target width in pixels of the thumbnail sent with an image share.
     */
    private static final int THUMB_SIZE = 100;

    public WechatPlugin(Activity activity, MethodChannel channel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.activity = activity;
        // The handler is registered before the SDK is created, so calls can arrive while wxApi is
        // still null; each handler checks for that.
        channel.setMethodCallHandler(this);

        try {
            this.wxApi = WXAPIFactory.createWXAPI(
                activity.getApplicationContext(), WECHAT_APP_ID, true
            );
            if (this.wxApi != null) {
                this.wxApi.registerApp(WECHAT_APP_ID);
            }
            Log.d(TAG, "Wechat SDK initialized");
        } catch (Exception e) {
            AppLogger.logError("Wechat SDK init failed: ", e.getMessage(), TAG);
        }
    }

    // ── MethodChannel 回调 ──

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        String method = call.method;
        // A null or unrecognised method name falls through to notImplemented.
        if (method != null) {
            switch (method) {
                case "login":
                    handleLogin(result);
                    return;
                case "isWechatInstalled":
                    IWXAPI api = this.wxApi;
                    result.success(api != null ? api.isWXAppInstalled() : false);
                    return;
                case "wechatPay":
                    handleWechatPay(call, result);
                    return;
                case "shareImage":
                    handleShareImage(call, result);
                    return;
                case "shareWebpage":
                    handleShareWebpage(call, result);
                    return;
                default:
                    break;
            }
        }
        result.notImplemented();
    }

    // ── 登录 ──

    private final void handleLogin(MethodChannel.Result result) {
        // A missing SDK or app is reported through result.error with a code, unlike share and pay
        // failures, which come back as a success map with success set to false.
        IWXAPI api = this.wxApi;
        if (api == null) {
            result.error("NOT_INITIALIZED", "微信 SDK 未初始化", null);
            return;
        }

        if (!api.isWXAppInstalled()) {
            result.error("WECHAT_NOT_INSTALLED", "请先安装微信", null);
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "dailybdj_wechat_login";

        // Only an accepted request stores the Result, and the call is not answered here; a refused
        // request is answered with SEND_FAILED.
        if (api.sendReq(req)) {
            pendingResult = result;
        } else {
            result.error("SEND_FAILED", "调起微信失败", null);
        }
    }

    // ── 分享图片 ──

    private final void handleShareImage(MethodCall call, MethodChannel.Result result) {
        IWXAPI api = this.wxApi;
        if (api == null) {
            result.error("NOT_INITIALIZED", "微信 SDK 未初始化", null);
            return;
        }
        if (!api.isWXAppInstalled()) {
            result.error("WECHAT_NOT_INSTALLED", "请先安装微信", null);
            return;
        }

        String imagePath = call.argument("imagePath");
        if (imagePath == null) {
            result.error("INVALID_ARGUMENT", "缺少 imagePath", null);
            return;
        }
        Integer sceneArg = call.argument("scene");
        // A missing scene argument defaults to 0.
        int scene = sceneArg != null ? sceneArg.intValue() : 0;

        File file = new File(imagePath);
        // Checked up front so that a bad path yields FILE_NOT_FOUND rather than an exception
        // inside the try.
        if (!file.exists()) {
            result.error("FILE_NOT_FOUND", "分享图片不存在: " + imagePath, null);
            return;
        }

        try {
            WXImageObject imgObj = new WXImageObject();
            // From API level 30 the image goes as a FileProvider content URI under the authority
            // packageName plus ".fileprovider", with read permission granted to the WeChat
            // package; earlier versions pass the raw file path.
            if (Build.VERSION.SDK_INT >= 30) {
                Uri uri = FileProvider.getUriForFile(
                    this.activity,
                    this.activity.getPackageName() + ".fileprovider",
                    file
                );
                imgObj.imagePath = uri.toString();
                this.activity.grantUriPermission(
                    "com.tencent.mm", uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
            } else {
                imgObj.imagePath = imagePath;
            }

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // The thumbnail is optional: if decoding returns null, the share proceeds without
            // thumbData.
            Bitmap thumbBmp = BitmapFactory.decodeFile(imagePath);
            if (thumbBmp != null) {
                int thumbSize = THUMB_SIZE;
                int thumbWidth = thumbBmp.getWidth();
                // Integer division keeps the aspect ratio: a 1080 by 1920 image gives
                // 1920*100/1080 = 177, so the thumbnail is 100 by 177.
                int thumbHeight = (thumbBmp.getHeight() * thumbSize) / thumbWidth;
                Bitmap thumbReady = Bitmap.createScaledBitmap(thumbBmp, thumbSize, thumbHeight, true);
                Intrinsics.checkNotNullExpressionValue(thumbReady, "createScaledBitmap(...)");
                // The scaled copy is compressed to about 32 KB or less and recycled by
                // bmpToByteArray.
                msg.thumbData = Util.INSTANCE.bmpToByteArray(thumbReady, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp-based transaction tag tells image-share requests apart.
            req.transaction = "share_img_" + System.currentTimeMillis();
            req.message = msg;
            req.scene = scene;

            if (api.sendReq(req)) {
                result.success(MapsKt.mapOf(new Pair("success", true)));
            } else {
                result.success(MapsKt.mapOf(
                    new Pair("success", false),
                    new Pair("errorMessage", "调起微信分享失败")
                ));
            }
        } catch (Exception e) {
            AppLogger.logError("Share image error: ", e.getMessage(), TAG);
            Pair[] kvPairArr = new Pair[2];
            kvPairArr[0] = new Pair("success", false);
            String message = e.getMessage();
            if (message == null) {
                message = "分享失败";
            }
            kvPairArr[1] = new Pair("errorMessage", message);
            result.success(MapsKt.mapOf(kvPairArr));
        }
    }

    // ── 分享网页 ──

    private final void handleShareWebpage(MethodCall call, MethodChannel.Result result) {
        IWXAPI api = this.wxApi;
        if (api == null) {
            result.error("NOT_INITIALIZED", "微信 SDK 未初始化", null);
            return;
        }
        if (!api.isWXAppInstalled()) {
            result.error("WECHAT_NOT_INSTALLED", "请先安装微信", null);
            return;
        }

        // Every argument is optional here: missing strings become empty and a missing scene
        // becomes 0.
        try {
            String title = call.argument("title");
            if (title == null) title = "";
            String description = call.argument("description");
            if (description == null) description = "";
            String webpageUrl = call.argument("webpageUrl");
            if (webpageUrl == null) webpageUrl = "";
            String thumbPath = call.argument("thumbPath");
            if (thumbPath == null) thumbPath = "";
            Integer sceneArg = call.argument("scene");
            int scene = sceneArg != null ? sceneArg.intValue() : 0;

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;

            WXMediaMessage msg = new WXMediaMessage();
            msg.title = title;
            msg.description = description;
            msg.mediaObject = webpage;

            if (thumbPath.length() > 0) {
                File thumbFile = new File(thumbPath);
                // A thumbnail file that is absent or larger than 32768 bytes is silently left out
                // rather than shrunk.
                if (thumbFile.exists() && thumbFile.length() <= 32768) {
                    msg.thumbData = FilesKt.readBytes(thumbFile);
                }
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage_" + System.currentTimeMillis();
            req.message = msg;
            req.scene = scene;

            if (api.sendReq(req)) {
                result.success(MapsKt.mapOf(new Pair("success", true)));
            } else {
                result.success(MapsKt.mapOf(
                    new Pair("success", false),
                    new Pair("errorMessage", "调起微信分享失败")
                ));
            }
        } catch (Exception e) {
            AppLogger.logError("Share webpage error: ", e.getMessage(), TAG);
            Pair[] kvPairArr = new Pair[2];
            kvPairArr[0] = new Pair("success", false);
            String message = e.getMessage();
            if (message == null) {
                message = "分享失败";
            }
            kvPairArr[1] = new Pair("errorMessage", message);
            result.success(MapsKt.mapOf(kvPairArr));
        }
    }

    // ── 微信支付 ──

    private final void handleWechatPay(MethodCall call, MethodChannel.Result result) {
        IWXAPI api = this.wxApi;
        if (api == null) {
            result.error("NOT_INITIALIZED", "微信 SDK 未初始化", null);
            return;
        }
        if (!api.isWXAppInstalled()) {
            result.error("WECHAT_NOT_INSTALLED", "请先安装微信", null);
            return;
        }

        try {
            // Missing fields become empty strings instead of errors, so the request is still sent;
            // the Flutter keys package and paySign map to packageValue and sign.
            PayReq req = new PayReq();
            String appId = call.argument("appId");
            if (appId == null) appId = "";
            req.appId = appId;
            String partnerId = call.argument("partnerId");
            if (partnerId == null) partnerId = "";
            req.partnerId = partnerId;
            String prepayId = call.argument("prepayId");
            if (prepayId == null) prepayId = "";
            req.prepayId = prepayId;
            String packageVal = call.argument("package");
            if (packageVal == null) packageVal = "";
            req.packageValue = packageVal;
            String nonceStr = call.argument("nonceStr");
            if (nonceStr == null) nonceStr = "";
            req.nonceStr = nonceStr;
            String timeStamp = call.argument("timeStamp");
            if (timeStamp == null) timeStamp = "";
            req.timeStamp = timeStamp;
            String paySign = call.argument("paySign");
            if (paySign == null) paySign = "";
            req.sign = paySign;

            // On acceptance the Result is parked in pendingPayResult and not answered here; a
            // refused request gets a success map with success set to false.
            if (api.sendReq(req)) {
                pendingPayResult = result;
            } else {
                result.success(MapsKt.mapOf(
                    new Pair("success", false),
                    new Pair("errorMessage", "调起微信支付失败")
                ));
            }
        } catch (Exception e) {
            AppLogger.logError("Wechat pay error: ", e.getMessage(), TAG);
            String message = e.getMessage();
            if (message == null) {
                message = "支付失败";
            }
            result.success(MapsKt.mapOf(
                new Pair("success", false),
                new Pair("errorMessage", message)
            ));
        }
    }

    // ── 回调转发 ──

    public static final WechatResponseHandler Companion = new WechatResponseHandler();

    /**
     * Static entry point for the auth response, passing WeChat's code and error values on
     * unchanged.
     */
    public static final void onWechatAuthResponse(String code, int errCode, String errStr) {
        WechatResponseHandler.handleAuthResponse(code, errCode, errStr);
    }

    /**
     * Static entry point for the payment response, passing errCode and errStr on unchanged.
     */
    public static final void onWechatPayResponse(int errCode, String errStr) {
        WechatResponseHandler.handlePayResponse(errCode, errStr);
    }
}
