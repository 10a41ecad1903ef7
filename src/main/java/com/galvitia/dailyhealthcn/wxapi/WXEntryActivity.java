package com.galvitia.dailyhealthcn.wxapi;

import com.galvitia.dailyhealthcn.WechatPlugin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this activity with its answer to a login. The SDK reads the response from the
 * Intent and hands it to onResp, which passes an auth response on to WechatPlugin; the activity
 * then finishes.
 */
public final class WXEntryActivity extends Activity implements IWXAPIEventHandler {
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
        if (resp instanceof SendAuth.Resp) {
            WechatPlugin.onWechatAuthResponse(((SendAuth.Resp) resp).code, resp.errCode, resp.errStr);
        }
    }
}
