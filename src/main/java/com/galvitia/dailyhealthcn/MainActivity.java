/*
 * Hosts the Flutter UI and connects native code to it. configureFlutterEngine opens the method
 * channels and platform-view factories that Dart uses, handing most channels to MethodRouter and
 * the rest to the WeChat, Pangle and Huawei helpers. The class also holds video helpers.
 * resolveVideoPath turns a content URI or file path into a path that can be read.
 * extractSingleFrame and extractFrames then read frames from that path with
 * MediaMetadataRetriever, write each one as a JPEG under the cache's debug_frames directory, and
 * return the absolute paths.
 */
package com.galvitia.dailyhealthcn;

import util.AppLogger;

import kotlin.text.StringsKt;

import ads.FeedAdPool;
import ads.HuaweiAdHelper;
import ads.MethodRouter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;

public final class MainActivity extends FlutterActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * These channel names must match, character for character, the names the Dart side opens;
     * calls on a mismatched name reach no handler.
     */
    public final String screenRecorderChannel = "com.galvitia.dailyhealthcn/screen_recorder";
    public final String debugVideoChannel = "com.galvitia.dailyhealthcn/debug_video";
    public final String wechatChannel = "com.galvitia.dailyhealthcn/wechat";
    public final String keepScreenChannel = "com.galvitia.dailyhealthcn/keep_screen";
    public final String jverifyComplianceChannel = "com.galvitia.dailyhealthcn/jverify_compliance";
    public final String gdtActionChannel = "com.galvitia.dailyhealthcn/gdt_action";
    public final String adPlatformChannel = "com.galvitia.dailyhealthcn/ad_platform";
    public final String logTag = "MainActivity";
    /**
     * A single-thread executor runs the tasks submitted to it one at a time, in the order they
     * were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public int frameCount;
    public File outputFile;
    public FrameEncoder frameEncoder;

    /**
     * Returns the absolute path of one JPEG taken at the given second, or null if no frame could
     * be decoded or any step threw.
     */
    public final String extractSingleFrame(String videoInputPath, double timestampSeconds) {
        String TAG = logTag;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoInputPath);
            // Seconds become microseconds for getFrameAtTime: for example, 1.5 s gives 1,500,000
            // µs.
            long timeUs = (long) (timestampSeconds * 1000000);

            // OPTION_CLOSEST decodes the frame nearest the exact time and can return null. In that
            // case the retry with OPTION_CLOSEST_SYNC takes the nearest sync frame instead.
            Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
            if (frame == null) {
                Log.w(TAG, "OPTION_CLOSEST failed at " + timestampSeconds + "s, trying OPTION_CLOSEST_SYNC");
                frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }

            if (frame != null) {
                File cacheDir = new File(getCacheDir(), "debug_frames");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // The millisecond timestamp in the name keeps repeated calls from overwriting each
                // other's output.
                File frameFile = new File(cacheDir, "single_frame_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(frameFile)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // Recycling frees the bitmap's pixel memory once the JPEG is written, so the
                // bitmap must not be used after this.
                frame.recycle();
                return frameFile.getAbsolutePath();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error extracting single frame: " + e.getMessage(), e);
        } finally {
            try {
                // Release runs in finally on every path, and its own errors are swallowed so they
                // cannot replace the returned value.
                retriever.release();
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Samples the video every intervalMs milliseconds from time zero and returns the paths of the
     * JPEGs written, in time order.
     */
    public final List extractFrames(long intervalMs, String videoInputPath) {
        String TAG = logTag;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        ArrayList list = new ArrayList();
        try {
            retriever.setDataSource(videoInputPath);
            String strDurationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing or non-numeric duration falls back to 0, which the next check turns into
            // an empty list.
            Long parsedDurationMs = strDurationMs != null ? StringsKt.toLongOrNull(strDurationMs) : null;
            long durationMs = parsedDurationMs != null ? parsedDurationMs : 0L;
            long durationUs = durationMs * 1000;
            if (durationMs <= 0) {
                Log.w(TAG, "Invalid video duration: " + durationMs);
                return CollectionsKt.emptyList();
            }
            File cacheDir = new File(getCacheDir(), "debug_frames");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            int index = 0;
            long timeUs = 0L;
            // The bound is inclusive: a 2000 ms video sampled every 500 ms is read at 0, 0.5, 1,
            // 1.5 and 2 s, which is five attempts.
            while (timeUs <= durationUs) {
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null) {
                    // index advances only when a frame was saved, so the names stay contiguous
                    // (frame_0000, frame_0001, …). Each run reuses these names and overwrites the
                    // files from the previous run.
                    File frameFile = new File(cacheDir, "frame_" + String.format("%04d", index) + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(frameFile)) {
                        frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    }
                    list.add(frameFile.getAbsolutePath());
                    frame.recycle();
                    index++;
                }
                timeUs += intervalMs * 1000;
            }
            Log.d(TAG, "Extracted " + index + " frames from " + durationMs + "ms video");
            return list;
        } catch (Exception e) {
            Log.e(TAG, "Error extracting frames: " + e.getMessage(), e);
            // On an exception the paths already saved are still returned, so the caller may get a
            // partial list.
            return list;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }

    public final String resolveVideoPath(String videoInputUriOrPath) throws IOException {
        if (videoInputUriOrPath.startsWith("content://")) {
            Uri uri = Uri.parse(videoInputUriOrPath);
            ParcelFileDescriptor fileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
            if (fileDescriptor == null) {
                throw new IOException("Cannot open content URI: " + videoInputUriOrPath);
            }
            // Content URIs are copied into the cache so they can be read by path.
            try (ParcelFileDescriptor descriptor = fileDescriptor) {
                // The copy always goes to this one file name, so each content-URI call overwrites
                // the previous copy.
                File cacheFile = new File(getCacheDir(), "debug_input_video.mp4");
                try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                    try (FileChannel readableChannel = new FileInputStream(descriptor.getFileDescriptor()).getChannel()) {
                        // The whole file is transferred from offset 0 through its size in one
                        // transferTo call.
                        readableChannel.transferTo(0L, readableChannel.size(), out.getChannel());
                    }
                }
                return cacheFile.getAbsolutePath();
            }
        }
        // Any string that is not a content URI is returned unchanged if AppLogger.fileExists
        // accepts it; otherwise a FileNotFoundException is thrown.
        if (AppLogger.fileExists(videoInputUriOrPath)) {
            return videoInputUriOrPath;
        }
        throw new FileNotFoundException("Video file not found: " + videoInputUriOrPath);
    }

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        // The superclass call comes first so that the engine's own plugin setup is done before
        // these channels are added.
        super.configureFlutterEngine(flutterEngine);

        // MethodRouter picks the handler for each channel by its index.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), jverifyComplianceChannel)
                .setMethodCallHandler(new MethodRouter(this, 0));

        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), gdtActionChannel)
                .setMethodCallHandler(new MethodRouter(this, 1));

        MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), wechatChannel);
        new WechatPlugin(this, channel);

        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), adPlatformChannel)
                .setMethodCallHandler(new MethodRouter(this, 2));

        MethodChannel pangleChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), PangleAdPlugin.CHANNEL);
        pangleChannel.setMethodCallHandler(new PangleAdPlugin(this, pangleChannel));
        // The Pangle channel is also kept in a static field, so code without a PangleAdPlugin
        // instance can reach the same channel.
        PangleAdPlugin.channelRef = pangleChannel;

        // A WeakReference lets the pool reach this activity without keeping it alive after it is
        // destroyed.
        FeedAdPool.activityRef = new WeakReference<>(this);

        HuaweiAdHelper.attachChannel(flutterEngine, this);

        // Dart must request platform views with exactly these view-type strings to get the feed ad
        // views built by these factories.
        flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory("com.galvitia.dailyhealthcn/feed_ad", new FeedAdViewFactory(this));
        flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory("com.galvitia.dailyhealthcn/hw_feed_ad", new HuaweiFeedAdViewFactory(this));

        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), keepScreenChannel)
                .setMethodCallHandler(new MethodRouter(this, 3));

        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), screenRecorderChannel)
                .setMethodCallHandler(new MethodRouter(this, 4));

        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), debugVideoChannel)
                .setMethodCallHandler(new MethodRouter(this, 5));
    }
}
