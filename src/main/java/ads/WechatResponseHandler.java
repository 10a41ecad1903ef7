/*
 * Turns WeChat SDK auth and pay responses into answers for the Flutter call waiting on
 * WechatPlugin's static pending results. Each handler takes and clears its pending result first,
 * so a response answers at most one call, and a later one with nothing pending only logs a
 * warning. Outcomes are sent as maps with a success flag and, on failure, an errorMessage. The one
 * exception is an auth cancel, which is sent as a USER_CANCELED channel error.
 */
package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.WechatPlugin;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class WechatResponseHandler {

    // errCode -2: cancelled by the user, 0: success, anything else: error
    public static void handleAuthResponse(String code, int errCode, String errMsg) {
        MethodChannel.Result result = WechatPlugin.pendingResult;
        WechatPlugin.pendingResult = null;
        if (result == null) {
            Log.w("WechatPlugin", "No pending result for auth response");
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result.error("USER_CANCELED", "用户取消授权", null);
            return;
        } else if (errCode == BaseResp.ErrCode.ERR_OK) {
            if (code != null) {
                // Only the first six characters of the code are logged; a shorter code, e.g. four
                // characters, is logged whole through the length check.
                Log.d("WechatPlugin", "Wechat auth success, code=" + code.substring(0, code.length() < 6 ? code.length() : 6) + "...");
                result.success(MapsKt.mapOf(new Pair("success", Boolean.TRUE), new Pair("code", code)));
                return;
            }
            // ERR_OK without a code still goes through success, with success set to false.
            result.success(MapsKt.mapOf(new Pair("success", Boolean.FALSE), new Pair("errorMessage", "授权成功但未获取到 code")));
            return;
        } else {
            Log.e("WechatPlugin", "Wechat auth error: errCode=" + errCode + ", errMsg=" + errMsg);
            // Without an errMsg from the SDK, the message is built from errCode; e.g. errCode -1
            // gives a text ending in "(errCode=-1)".
            result.success(MapsKt.mapOf(new Pair("success", Boolean.FALSE), new Pair("errorMessage", errMsg == null ? "授权失败 (errCode=" + errCode + ")" : errMsg)));
            return;
        }
    }

    public static void handlePayResponse(int errCode, String errMsg) {
        MethodChannel.Result result = WechatPlugin.pendingPayResult;
        WechatPlugin.pendingPayResult = null;
        if (result == null) {
            Log.w("WechatPlugin", "No pending result for pay response");
            return;
        }
        // Unlike auth, a pay cancel is a normal success reply with success false, not a channel
        // error.
        if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Log.d("WechatPlugin", "Wechat pay cancelled by user");
            result.success(MapsKt.mapOf(new Pair("success", Boolean.FALSE), new Pair("errorMessage", "用户取消支付")));
        } else if (errCode == BaseResp.ErrCode.ERR_OK) {
            Log.d("WechatPlugin", "Wechat pay success");
            result.success(MapsKt.mapOf(new Pair("success", Boolean.TRUE)));
        } else {
            Log.e("WechatPlugin", "Wechat pay error: errCode=" + errCode + ", errMsg=" + errMsg);
            Pair successPair = new Pair("success", Boolean.FALSE);
            if (errMsg == null) {
                errMsg = "支付失败 (errCode=" + errCode + ")";
            }
            result.success(MapsKt.mapOf(successPair, new Pair("errorMessage", errMsg)));
        }
    }
}
