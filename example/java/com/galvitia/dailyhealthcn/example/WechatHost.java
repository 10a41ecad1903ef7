package com.galvitia.dailyhealthcn.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The WeChat app, which can't be had here. Installed, it is what the OpenSDK checks before it talks
 * to WeChat: the package com.tencent.mm signed with WeChat's certificate (getPackageInfo with
 * GET_SIGNATURES), its pay entry in the package's meta-data (read by sendReq for a PayReq), and the
 * token provider sendReq queries. It receives the requests the app starts (DartHost.settle hands
 * them over) and answers as WeChat does: it starts the app's wxapi entry activity with the extras
 * handleIntent checks. Script lines: wechat installed | absent | auth errCode [code] | pay errCode.
 */
public final class WechatHost {
    public static final String PACKAGE = "com.tencent.mm";
    private static final String TOKEN_AUTHORITY = "com.tencent.mm.sdk.comm.provider";
    private static final String TOKEN = "wechat-token-1";

    private final DartHost host;
    /** The last request WeChat took, as the SDK sent it. */
    public Bundle request = new Bundle();

    WechatHost(DartHost host) {
        this.host = host;
    }

    /** One script line: storage dir, image path width height, or wechat installed | absent | auth | pay. */
    void run(String[] words) throws Exception {
        if (words[0].equals("storage")) {
            // The device's shared storage (/sdcard), where FileProvider's external-path lies.
            new File(words[1]).mkdirs();
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(words[1]));
            return;
        }
        if (words[0].equals("image")) {
            writeImage(new File(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            return;
        }
        switch (words[1]) {
            case "installed":
                install();
                break;
            case "absent":
                shadowOf(host.main.get().getPackageManager()).removePackage(PACKAGE);
                ShadowContentResolver.registerProviderInternal(TOKEN_AUTHORITY, null);
                break;
            case "auth": {
                SendAuth.Req req = new SendAuth.Req(request);
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = Integer.parseInt(words[2]);
                resp.code = words.length > 3 ? words[3] : null;
                resp.state = req.state;
                resp.transaction = req.transaction;
                deliver(resp);
                break;
            }
            case "pay": {
                PayReq req = new PayReq();
                req.fromBundle(request);
                PayResp resp = new PayResp();
                resp.errCode = Integer.parseInt(words[2]);
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    throw new IllegalArgumentException("the example's WeChat does not pay: answer -2 or -1");
                }
                resp.prepayId = req.prepayId;
                resp.transaction = req.transaction;
                deliver(resp);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown script line: " + String.join(" ", words));
        }
    }

    private void install() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = PACKAGE;
        // WeChat's signing certificate, the one the SDK compares the package's signatures with.
        String certificate = ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"),
                "WX_APP_SIGNATURE");
        wechat.signatures = new Signature[] {new Signature(certificate)};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = PACKAGE;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(host.main.get().getPackageManager()).installPackage(wechat);
        Robolectric.setupContentProvider(TokenProvider.class, TOKEN_AUTHORITY);
    }

    /** A request the app started towards WeChat: WeChat takes it when it carries the token it gave. */
    void received(Intent intent) {
        Bundle extras = intent.getExtras();
        String from = extras.getString(ConstantsAPI.APP_PACKAGE);
        if (!TOKEN.equals(extras.getString(ConstantsAPI.TOKEN))) {
            host.print("wechat refused a request from " + from + " without its token");
            return;
        }
        request = extras;
        String what;
        switch (extras.getInt("_wxapi_command_type")) {
            case ConstantsAPI.COMMAND_SENDAUTH: {
                SendAuth.Req req = new SendAuth.Req(extras);
                what = "auth: scope " + req.scope + ", state " + req.state;
                break;
            }
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
                SendMessageToWX.Req req = new SendMessageToWX.Req(extras);
                Object media = req.message.mediaObject;
                what = "share to scene " + req.scene + ": "
                        + (media instanceof WXImageObject ? "image " + ((WXImageObject) media).imagePath
                                : "webpage " + ((WXWebpageObject) media).webpageUrl + " \"" + req.message.title + "\"")
                        + ", thumb " + (req.message.thumbData == null ? 0 : req.message.thumbData.length) + " bytes";
                break;
            }
            case ConstantsAPI.COMMAND_PAY_BY_WX: {
                PayReq req = new PayReq();
                req.fromBundle(extras);
                what = "pay: prepayId " + req.prepayId + ", partnerId " + req.partnerId;
                break;
            }
            default:
                what = "command " + extras.getInt("_wxapi_command_type");
        }
        host.print("wechat received " + what + " from " + from);
    }

    /**
     * WeChat's answer: it starts the app's entry activity (WXPayEntryActivity for a payment,
     * WXEntryActivity otherwise) with the response and the extras handleIntent checks; the next
     * DartHost.settle runs it.
     */
    public void deliver(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String app = host.main.get().getPackageName();
        String content = "weixin://sendresp?appid=" + app;
        Intent intent = new Intent()
                .setClassName(app, app + (resp instanceof PayResp ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"))
                .putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, PACKAGE)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(intent);
    }

    /** A picture of the given size on the device: a PNG when the name ends in .png, else a JPEG. */
    private static void writeImage(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 160, 90));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** WeChat's provider of the token an app's requests must carry. */
    public static final class TokenProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"token"});
            cursor.addRow(new Object[] {TOKEN});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
