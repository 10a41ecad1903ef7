package com.galvitia.dailyhealthcn.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galvitia.dailyhealthcn.FeedAdView;
import com.galvitia.dailyhealthcn.InterstitialAdActivity;
import com.galvitia.dailyhealthcn.MainActivity;
import com.galvitia.dailyhealthcn.PangleSplashAdActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start's host, not a test: Robolectric has built MyApplication from the manifest; this
 * starts MainActivity, plays the Dart side of the app's channels and the device parts the jobs
 * need, one script line at a time, and prints every reply and every call the app makes to Dart.
 */
public final class DartHost {
    public static final String PREFIX = "com.galvitia.dailyhealthcn/";

    public final ActivityController<MainActivity> main;
    /** Every line printed, in order. */
    public final List<String> out = new ArrayList<>();
    public final List<PlatformView> views = new ArrayList<>();
    private final Deque<ActivityController<? extends Activity>> started = new ArrayDeque<>();
    /** The WeChat app: installed or not, the requests it receives, its answers. */
    public final WechatHost wechat = new WechatHost(this);

    public DartHost() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        messenger().setDartReceiver((channel, call, result) ->
                print("invoke " + channel.substring(PREFIX.length()) + " " + call.method + " " + json(call.arguments)));
    }

    public BinaryMessenger messenger() {
        return main.get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    public void print(String line) {
        out.add(line);
        System.out.println(line);
    }

    /** Runs one script line, then lets the app settle. */
    public void run(String line) throws Exception {
        String[] words = line.trim().split("\\s+", 4);
        switch (words[0]) {
            case "":
            case "#":
                return;
            case "call":
                call(words[1], words[2], words.length > 3 ? parse(words[3]) : null);
                break;
            case "view": {
                String[] parts = line.trim().split("\\s+", 3);
                Object args = parts.length > 2 ? parse(parts[2]) : null;
                PlatformView view = main.get().getFlutterEngine().getPlatformViewsController().getRegistry()
                        .getFactory(PREFIX + parts[1]).create(main.get(), views.size(), args);
                views.add(view);
                main.get().addContentView(view.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                print("view " + parts[1] + " id " + (views.size() - 1));
                break;
            }
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1])));
                break;
            case "device":
                ReflectionHelpers.setStaticField(Build.class, "BRAND", words[1]);
                ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", words[2]);
                if (words.length > 3 && words[3].equals("hms")) {
                    PackageInfo hmsCore = new PackageInfo();
                    hmsCore.packageName = "com.huawei.hwid";
                    shadowOf(main.get().getPackageManager()).installPackage(hmsCore);
                }
                break;
            case "meta":
                // A manifest meta-data value, as a build with keys would set it.
                shadowOf(main.get().getPackageManager()).getInternalMutablePackageInfo(main.get().getPackageName())
                        .applicationInfo.metaData.putString(words[1], words[2]);
                break;
            case "encoder":
                addAvcEncoder();
                break;
            case "video":
                addVideo(words[1], Long.parseLong(words[2]));
                break;
            case "wechat":
            case "image":
            case "storage":
                wechat.run(words);
                break;
            case "activity":
                if (words[1].equals("pause")) {
                    started.peek().pause().stop();
                } else {
                    started.peek().restart().resume();
                }
                break;
            case "ad":
                userOnAd(words[1], words.length > 2 ? words[2] : null);
                break;
            default:
                throw new IllegalArgumentException("unknown script line: " + line);
        }
        settle();
    }

    /** Sends a method call from Dart and prints its reply when it comes. */
    public void call(String channel, String method, Object args) {
        String name = channel + "." + method;
        boolean handled = messenger().send(PREFIX + channel, new MethodCall(method, args), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                print(name + " -> success " + json(result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                print(name + " -> error " + errorCode + " " + errorMessage);
            }

            @Override
            public void notImplemented() {
                print(name + " -> notImplemented");
            }
        });
        if (!handled) {
            print(name + " -> no handler");
        }
    }

    /** Runs what the app queued: its background executor, the main looper, started and finished activities. */
    public void settle() throws Exception {
        for (int round = 0; round < 5; round++) {
            main.get().executor.submit(() -> { }).get(30, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getPackageName().equals(main.get().getPackageName())) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                started.push(Robolectric.buildActivity(type, intent).setup());
                print("started " + type.getSimpleName());
            } else if (intent != null && intent.getComponent() != null && intent.getComponent().getPackageName().equals(WechatHost.PACKAGE)) {
                wechat.received(intent);
            }
            for (Iterator<ActivityController<? extends Activity>> it = started.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> controller = it.next();
                if (controller.get().isFinishing()) {
                    it.remove();
                    controller.pause().stop().destroy();
                    print("finished " + controller.get().getClass().getSimpleName());
                }
            }
        }
    }

    /**
     * The user on a Pangle ad, through the listeners the app gave the SDK: "close" closes the
     * interstitial or splash ad of the activity on top, "skip" skips the interstitial's video,
     * "dislike" picks a dislike reason on the feed ad of view viewId. On HMS ads: "close" closes the
     * HMS interstitial on top; "close viewId" taps the close control of the hw_feed_ad view viewId.
     */
    private void userOnAd(String action, String viewId) {
        if (action.equals("close") && viewId != null) {
            // HMS feed ad: the user taps the close control of view viewId.
            views.get(Integer.parseInt(viewId)).getView().findViewById(com.galvitia.dailyhealthcn.R.id.ad_close).performClick();
            return;
        }
        if (action.equals("dislike")) {
            ((FeedAdView) views.get(Integer.parseInt(viewId))).feedAd.getDislikeCallback().onSelected(0, "不感兴趣", false);
            return;
        }
        Activity top = started.peek().get();
        if (top instanceof com.galvitia.dailyhealthcn.HuaweiInterstitialAdActivity) {
            com.huawei.hms.ads.InterstitialAd.getShownAd().close();
            return;
        }
        if (top instanceof InterstitialAdActivity) {
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener =
                    ((InterstitialAdActivity) top).currentAd.getFullScreenVideoAdInteractionListener();
            if (action.equals("skip")) {
                listener.onSkippedVideo();
            } else {
                listener.onAdClose();
            }
        } else {
            CSJSplashAd ad = ((PangleSplashAdActivity) top).splashAd;
            ad.getSplashAdListener().onSplashAdClose(ad, 1);
        }
    }

    /** The device's AVC encoder: compresses each input buffer by keeping every 16th byte. */
    private static void addAvcEncoder() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(4 << 20, 1 << 20, (in, out) -> {
            while (in.remaining() >= 16) {
                out.put(in.get());
                in.position(in.position() + 15);
            }
            in.position(in.limit());
        }));
    }

    /** A video file of the given length: its metadata, and a frame every 500 ms. */
    private static void addVideo(String path, long durationMs) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        for (long ms = 0; ms <= durationMs; ms += 500) {
            Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb((int) (ms / 50 % 256), 80, 160));
            ShadowMediaMetadataRetriever.addFrame(path, ms * 1000, frame);
        }
    }

    /** JSON as the Dart side reads replies. */
    public static String json(Object value) {
        if (value == null) {
            return "null";
        }
        String text = value instanceof String ? JSONObject.quote((String) value) : JSONObject.wrap(value).toString();
        return text.replace("\\/", "/");
    }

    /**
     * Script arguments as Flutter's codec delivers them: ints that fit in 32 bits as Integer,
     * larger as Long, {"$bytes": n} as a byte[n] (a frame's pixels).
     */
    public static Object parse(String text) throws Exception {
        return fromJson(new JSONTokener(text).nextValue());
    }

    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            if (object.has("$bytes")) {
                byte[] bytes = new byte[object.getInt("$bytes")];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) (i * 7);
                }
                return bytes;
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
