package com.galvitia.dailyhealthcn.wxapi;

import com.galvitia.dailyhealthcn.WechatPlugin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this activity with the outcome of a payment. The SDK reads the response from the
 * Intent and hands it to onResp, which passes a pay response on to WechatPlugin; the activity then
 * finishes.
 */
public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id WechatPlugin registers.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        if (resp instanceof PayResp) {
            WechatPlugin.onWechatPayResponse(resp.errCode, resp.errStr);
        }
    }
}
