/*
 * Handles Flutter method calls for MainActivity, with the constructor's mode choosing which
 * channel's methods this instance answers: compliance setup, conversion-tracking init, ad platform
 * choice, screen-on flags, frame recording and video frame extraction. The recording methods share
 * state on the activity (outputFile, frameEncoder, frameCount) and expect startRecording, then
 * initEncoder, then encodeFrame calls, ending with stopRecording or cancelRecording. Screen flags
 * are changed on the UI thread. Frame extraction runs on the activity's executor and replies later
 * from its task. Any method that a mode does not know gets notImplemented.
 */
package ads;

import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.galvitia.dailyhealthcn.FrameEncoder;
import com.galvitia.dailyhealthcn.MainActivity;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.qq.gdt.action.GDTAction;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class MethodRouter implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public final int mode;

    public MethodRouter(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        final MainActivity mainActivity = this.activity;
        // Each mode serves one method channel of MainActivity.
        switch (mode) {
            case 0: {
                if ("setCompliance".equals(methodCall.method)) {
                    try {
                        // Any exception from these SDK calls becomes a COMPLIANCE_ERROR reply
                        // instead of escaping the handler.
                        JVerificationInterface.setSecureControl(mainActivity, false);
                        JCollectionAuth.enableAutoWakeup(mainActivity, false);
                        result.success(Boolean.TRUE);
                    } catch (Exception e) {
                        Log.e(mainActivity.logTag, "JVerify compliance error: " + e.getMessage(), e);
                        result.error("COMPLIANCE_ERROR", e.getMessage(), null);
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 1: {
                if ("init".equals(methodCall.method)) {
                    try {
                        PackageManager packageManager = mainActivity.getPackageManager();
                        String tag = mainActivity.logTag;
                        // metaData comes from the manifest's application entry and is null when
                        // none is declared, hence the null checks below.
                        BaseBundle metaData = packageManager.getApplicationInfo(
                                mainActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
                        // Values are read with get and toString because manifest meta-data can be
                        // stored as numbers as well as strings.
                        Object actionSetValue = metaData != null ? metaData.get("GDT_USER_ACTION_SET_ID") : null;
                        String userActionSetId = actionSetValue != null ? actionSetValue.toString() : null;
                        if (userActionSetId == null) {
                            userActionSetId = "";
                        }
                        Object secretValue = metaData != null ? metaData.get("GDT_APP_SECRET_KEY") : null;
                        String appSecretKey = secretValue != null ? secretValue.toString() : null;
                        if (appSecretKey == null) {
                            appSecretKey = "";
                        }
                        // The SDK starts only when both values are non-blank after trimming. A
                        // missing or whitespace-only value returns false rather than an error, so
                        // Dart can tell an unconfigured build from a failure.
                        if (!userActionSetId.trim().isEmpty() && !appSecretKey.trim().isEmpty()) {
                            // init, start and the START_APP action run in this order, so the
                            // action is logged only after the SDK is set up.
                            GDTAction.init(mainActivity.getApplicationContext(), userActionSetId, appSecretKey);
                            GDTAction.start();
                            GDTAction.logAction("START_APP");
                            Log.i(tag, "GDT Action SDK \u5df2\u521d\u59cb\u5316\u5e76\u4e0a\u62a5 START_APP");
                            result.success(Boolean.TRUE);
                        } else {
                            Log.w(tag, "GDT \u8f6c\u5316\u672a\u914d\u7f6e\uff1akey.properties \u586b gdtUserActionSetId/gdtAppSecretKey \u540e\u91cd\u65b0\u6784\u5efa");
                            result.success(Boolean.FALSE);
                        }
                    } catch (Exception e) {
                        Log.e(mainActivity.logTag, "GDT Action init error: " + e.getMessage(), e);
                        // Any exception, including a missing package lookup, is returned as
                        // GDT_INIT_ERROR.
                        result.error("GDT_INIT_ERROR", e.getMessage(), null);
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 2: {
                if ("getAdPlatform".equals(methodCall.method)) {
                    String manufacturer = Build.MANUFACTURER;
                    // Null values become empty strings, and both values are trimmed and
                    // lower-cased with Locale.ROOT, so "HUAWEI " matches "huawei" whatever the
                    // device locale is.
                    String manufacturerLower = manufacturer != null ? manufacturer.trim().toLowerCase(Locale.ROOT) : "";
                    String brand = Build.BRAND;
                    String brandLower = brand != null ? brand.trim().toLowerCase(Locale.ROOT) : "";
                    // "pangle" is the default; only the branch below can switch the result to
                    // "huawei".
                    String platform = "pangle";
                    // Honor devices never use HMS ads; Huawei devices only when HMS Core is usable.
                    if (!manufacturerLower.equals("honor") && !brandLower.equals("honor")
                            && (manufacturerLower.equals("huawei") || brandLower.equals("huawei"))) {
                        // Starts true and is cleared by a non-zero availability code or by any
                        // Throwable, so even an Error raised by the check falls back to pangle.
                        boolean hmsAvailable = true;
                        try {
                            int availability = HuaweiApiAvailability.getInstance()
                                    .isHuaweiMobileServicesAvailable(mainActivity);
                            // Any code other than 0 counts as unavailable. For example, brand
                            // "HUAWEI" with code 0 resolves to "huawei", brand "HUAWEI" with a
                            // non-zero code resolves to "pangle", and brand "HONOR" resolves to
                            // "pangle" without checking.
                            if (availability != 0) {
                                hmsAvailable = false;
                                Log.w("AdPlatform", "HMS availability code=" + availability);
                            }
                        } catch (Throwable e) {
                            Log.w("AdPlatform", "HMS availability check failed: " + e.getMessage());
                            hmsAvailable = false;
                        }
                        if (!hmsAvailable) {
                            Log.i("AdPlatform",
                                    "resolve=pangle (\u534e\u4e3a\u8bbe\u5907\u4f46 HMS Core \u4e0d\u53ef\u7528\uff0c\u964d\u7ea7\u5230\u7a7f\u5c71\u7532)");
                        } else {
                            Log.i("AdPlatform", "resolve=huawei (HMS Core available)");
                            platform = "huawei";
                        }
                    } else {
                        Log.i("AdPlatform", "resolve=pangle (brand=" + brand + "/" + manufacturer + ")");
                    }
                    result.success(platform);
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 3: {
                String method = methodCall.method;
                if ("keepScreenOn".equals(method)) {
                    // Window flags are changed through runOnUiThread because window changes belong
                    // on the UI thread; ScreenFlagTask then completes the result there.
                    mainActivity.runOnUiThread(new ScreenFlagTask(mainActivity, result, 0));
                } else if ("allowScreenSleep".equals(method)) {
                    mainActivity.runOnUiThread(new ScreenFlagTask(mainActivity, result, 1));
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 4: {
                try {
                    String method = methodCall.method;
                    // A switch on a null String throws, so a null method name is answered as not
                    // implemented first.
                    if (method == null) {
                        result.notImplemented();
                        return;
                    }
                    switch (method) {
                        case "stopRecording": {
                            FrameEncoder encoder = mainActivity.frameEncoder;
                            String tag = mainActivity.logTag;
                            // With no encoder, savedPath stays null and the call reports
                            // ENCODE_FAILED. The field is cleared in every case, so a later
                            // initEncoder can create a fresh encoder.
                            String savedPath = encoder != null ? encoder.stop() : null;
                            mainActivity.frameEncoder = null;
                            if (savedPath != null) {
                                Log.d(tag, "Recording saved: ".concat(savedPath));
                                result.success(savedPath);
                                return;
                            }
                            Log.e(tag, "Failed to create recording");
                            result.error("ENCODE_FAILED", "Failed to stop encoding", null);
                            return;
                        }
                        case "initEncoder": {
                            Integer widthArg = methodCall.argument("width");
                            // Missing width and height default to 720x1280.
                            int width = widthArg != null ? widthArg.intValue() : 720;
                            Integer heightArg = methodCall.argument("height");
                            int height = heightArg != null ? heightArg.intValue() : 1280;
                            FrameEncoder encoder = mainActivity.frameEncoder;
                            String tag = mainActivity.logTag;
                            // A new encoder is created only when none exists and startRecording
                            // has already set outputFile. Otherwise the call fails with
                            // INVALID_STATE, so a second initEncoder without a stop or cancel in
                            // between is an error.
                            if (encoder == null) {
                                File outputFile = mainActivity.outputFile;
                                if (outputFile != null) {
                                    String absolutePath = outputFile.getAbsolutePath();
                                    FrameEncoder newEncoder = new FrameEncoder(width, height, absolutePath, 24, 1200000);
                                    // The field is set before start() and cleared if start fails,
                                    // so a failed init leaves frameEncoder null and the next
                                    // initEncoder can try again.
                                    mainActivity.frameEncoder = newEncoder;
                                    if (newEncoder.start()) {
                                        Log.d(tag, "Encoder initialized: " + width + "x" + height);
                                        result.success(Boolean.TRUE);
                                        return;
                                    }
                                    mainActivity.frameEncoder = null;
                                    Log.e(tag, "Failed to initialize encoder");
                                    result.error("ENCODER_ERROR", "Failed to initialize encoder", null);
                                    return;
                                }
                            }
                            File outputFile = mainActivity.outputFile;
                            Log.e(tag, "Cannot init encoder: frameEncoder=" + encoder + ", outputFile=" + outputFile);
                            result.error("INVALID_STATE", "Encoder already initialized or no output file", null);
                            return;
                        }
                        case "startRecording": {
                            Integer widthArg = methodCall.argument("width");
                            Integer heightArg = methodCall.argument("height");
                            // Each recording gets a new file named recording_<millis>.mp4 under
                            // cacheDir/recordings. Only the path is prepared here; initEncoder
                            // must follow before any frame is written.
                            File recordingsDir = new File(mainActivity.getCacheDir(), "recordings");
                            if (!recordingsDir.exists()) {
                                recordingsDir.mkdirs();
                            }
                            String fileName = "recording_" + System.currentTimeMillis() + ".mp4";
                            File outputFile = mainActivity.outputFile = new File(recordingsDir, fileName);
                            // frameCount is reset, so the periodic encodeFrame log counts from 1
                            // for this recording.
                            mainActivity.frameCount = 0;
                            File parentFile = outputFile.getParentFile();
                            if (parentFile != null) {
                                parentFile.mkdirs();
                            }
                            Log.d(mainActivity.logTag, "Recording prepared: " + mainActivity.outputFile.getAbsolutePath());
                            // The absolute path is returned so that Dart knows where the file will
                            // appear.
                            result.success(mainActivity.outputFile.getAbsolutePath());
                            return;
                        }
                        case "cancelRecording": {
                            FrameEncoder encoder = mainActivity.frameEncoder;
                            // Cancelling when there is no encoder still succeeds. outputFile is
                            // left as it was.
                            if (encoder != null) {
                                encoder.cancel();
                            }
                            mainActivity.frameEncoder = null;
                            result.success(null);
                            return;
                        }
                        case "encodeFrame": {
                            byte[] data = methodCall.argument("data");
                            Long timestampArg = methodCall.argument("timestamp");
                            // When Dart omits the timestamp, the current wall-clock time in
                            // milliseconds is used.
                            long timestamp = timestampArg != null ? timestampArg.longValue() : System.currentTimeMillis();
                            if (data != null) {
                                FrameEncoder encoder = mainActivity.frameEncoder;
                                if (encoder != null) {
                                    encoder.encodeFrame(data, timestamp);
                                    int count = mainActivity.frameCount + 1;
                                    mainActivity.frameCount = count;
                                    // Logs only every 20th frame (20, 40, 60, ...), so the log
                                    // stays small during long recordings.
                                    if (count % 20 == 0) {
                                        Log.d(mainActivity.logTag, "encodeFrame #" + count + ": size=" + data.length);
                                    }
                                    result.success(null);
                                    return;
                                }
                            }
                            // Reached when data is null or no encoder exists; both cases share the
                            // NO_ENCODER error.
                            Log.e(mainActivity.logTag, "encodeFrame failed: data=" + data + ", frameEncoder=" + mainActivity.frameEncoder);
                            result.error("NO_ENCODER", "Encoder not initialized or no data", null);
                            return;
                        }
                        default:
                            result.notImplemented();
                            return;
                    }
                } catch (Exception e) {
                    // Any exception in the recording methods is returned as CHANNEL_ERROR, so the
                    // failure reaches Dart instead of the channel handler.
                    Log.e(mainActivity.logTag, "Method channel error: " + e.getMessage(), e);
                    result.error("CHANNEL_ERROR", e.getMessage(), null);
                    return;
                }
            }
            // Every mode other than 0 to 4 answers the frame-extraction methods.
            default: {
                Executor executor = mainActivity.executor;
                String tag = mainActivity.logTag;
                String method = methodCall.method;
                if ("extractFrames".equals(method)) {
                    String videoPath = methodCall.argument("videoPath");
                    Integer intervalArg = methodCall.argument("intervalMs");
                    // A missing intervalMs defaults to 1000 ms; the Integer is widened to long for
                    // ExtractFramesTask.
                    long intervalMs = intervalArg != null ? intervalArg.intValue() : 1000;
                    // videoPath is the only required argument. Without it the call fails at once
                    // and nothing is queued.
                    if (videoPath == null) {
                        result.error("INVALID_ARGS", "videoPath is required", null);
                    } else {
                        Log.d(tag, "Extracting frames from: " + videoPath + ", interval=" + intervalMs + "ms");
                        // The work runs on the activity's executor and the task completes the
                        // result later, so this handler returns with the call still pending.
                        executor.execute(new ExtractFramesTask(mainActivity, videoPath, intervalMs, result, 2));
                    }
                } else if ("extractSingleFrame".equals(method)) {
                    String videoPath = methodCall.argument("videoPath");
                    Double timeArg = methodCall.argument("timeSec");
                    // A missing timeSec means the frame at 0.0 seconds.
                    double timeSec = timeArg != null ? timeArg.doubleValue() : 0.0;
                    if (videoPath == null) {
                        result.error("INVALID_ARGS", "videoPath is required", null);
                    } else {
                        Log.d(tag, "Extracting single frame from: " + videoPath + ", time=" + timeSec + "s");
                        executor.execute(new ExtractSingleFrameTask(mainActivity, videoPath, timeSec, result));
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
        }
    }
}
