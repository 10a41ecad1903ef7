/*
 * Records a series of RGBA frames as H.264 video in an MP4 file. start() must run first: it rounds
 * the size down to even numbers, configures and starts a MediaCodec AVC encoder, and opens a
 * MediaMuxer on the output path. Each encodeFrame() converts one frame to NV12, queues it into the
 * codec, then drains any compressed output that is ready into the muxer. stop() flushes the
 * remaining output and returns the path if a non-empty file results, while cancel() releases
 * everything and deletes the file. All calls share the encoder, muxer, track and timestamp fields,
 * and no method here is synchronized.
 */
package com.galvitia.dailyhealthcn;

import kotlin.ranges.RangesKt;

import util.AppLogger;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import java.io.File;

public final class FrameEncoder {

    private final String TAG = "FrameEncoder";

    /**
     * Requested size; start() derives the even encoder size from these, and only
     * encoderWidth/encoderHeight size the buffers.
     */
    private final int width;
    private final int height;
    private final String outputFilePath;
    private final int frameRate;
    private final int bitRate;

    private MediaCodec encoder;
    private MediaMuxer muxer;
    /**
     * Muxer track for the video; it stays -1 until the codec reports its output format and
     * drainEncoder() adds the track.
     */
    private int trackIndex = -1;
    /**
     * Set once the muxer has started. Both sample writes and muxer.stop() check it, because
     * MediaMuxer accepts samples only between start and stop.
     */
    private boolean isMuxerStarted = false;
    /**
     * Counts frames queued into the codec, not frames written. stop() treats zero as "nothing
     * recorded".
     */
    private int frameCount = 0;
    /**
     * Last timestamp written to the muxer, in microseconds. Starting at -1 lets a first sample at
     * 0 pass the monotonic check unchanged.
     */
    private long lastPresentationTimeUs = -1L;

    /**
     * Even-rounded size set by start(). encodeFrame() accepts RGBA input only of exactly this
     * size.
     */
    private int encoderWidth;
    private int encoderHeight;

    public FrameEncoder(int width, int height, String outputFilePath, int frameRate, int bitRate) {
        this.width = width;
        this.height = height;
        this.outputFilePath = outputFilePath;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
    }

    /**
     * 计算 RGBA → NV12 转换 (BT.601 标准，纯整数优化)
     */
    private byte[] rgbaToNV12(byte[] rgba, int width, int height) {
        // Full-resolution luma plane followed by one U,V byte pair per 2x2 block, so 640x480 needs
        // 307200 + 153600 = 460800 bytes. Width and height must be even, which start() ensures for
        // the encoder size.
        byte[] nv12 = new byte[width * height + (width * height) / 2];

        int yIndex = 0;
        int uvIndex = width * height;
        int rgbaIndex = 0;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int r = rgba[rgbaIndex] & 0xFF;
                int g = rgba[rgbaIndex + 1] & 0xFF;
                int b = rgba[rgbaIndex + 2] & 0xFF;
                // Four bytes per pixel are consumed and the fourth (alpha) is ignored.
                rgbaIndex += 4;

                // Y = ((66*R + 129*G + 25*B + 128) >> 8) + 16
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                nv12[yIndex++] = (byte) RangesKt.coerceIn(y, 0, 255);

                // UV 每 2x2 像素采样一次
                if (j % 2 == 0 && i % 2 == 0) {
                    // U = ((-38*R - 74*G + 112*B + 128) >> 8) + 128
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    // Chroma comes from the top-left pixel of each 2x2 block, not an average, with
                    // U before V as NV12 requires. For any grey pixel the coefficients cancel, so
                    // U and V are both 128.
                    nv12[uvIndex++] = (byte) RangesKt.coerceIn(u, 0, 255);
                    // V = ((112*R - 94*G - 18*B + 128) >> 8) + 128
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    nv12[uvIndex++] = (byte) RangesKt.coerceIn(v, 0, 255);
                }
            }
        }

        return nv12;
    }

    /**
     * 编码一帧 RGBA 数据
     *
     * @param rgbaData    RGBA 像素数据 (长度必须 = 编码器宽 * 编码器高 * 4)
     * @param timestampMs 时间戳 (毫秒)
     */
    public void encodeFrame(byte[] rgbaData, long timestampMs) {
        // Reads the field once into a local variable. The method does nothing if start() never
        // assigned an encoder.
        MediaCodec enc = encoder;
        if (enc == null) {
            Log.e(TAG, "Encoder is null");
            return;
        }

        // 使用编码器实际配置的宽高，保证 buffer 大小匹配
        int ew = encoderWidth;
        int eh = encoderHeight;

        // Example: a 641x480 request is encoded at 640x480, so the caller must pass 640*480*4 =
        // 1228800 bytes. Any other length drops the frame and only logs it.
        int expectedRgbaSize = ew * eh * 4;
        if (rgbaData.length != expectedRgbaSize) {
            Log.e(TAG, "RGBA size mismatch: got " + rgbaData.length + ", expected " + expectedRgbaSize + " (W=" + ew + ", H=" + eh + ")");
            return;
        }

        try {
            byte[] yuv = rgbaToNV12(rgbaData, ew, eh);

            // The timeout is in microseconds, so it waits at most 50 ms. With no free input buffer
            // the frame is dropped and frameCount is not advanced.
            int inputBufferIndex = enc.dequeueInputBuffer(50000L);
            if (inputBufferIndex < 0) {
                Log.w(TAG, "No input buffer available (index=" + inputBufferIndex + "), frames queued: " + frameCount);
                return;
            }

            java.nio.ByteBuffer inputBuffer = Build.VERSION.SDK_INT >= 26 ?
                    enc.getInputBuffer(inputBufferIndex) :
                    enc.getInputBuffers()[inputBufferIndex];

            if (inputBuffer != null) {
                // clear() resets the position to 0, so put() writes the frame from the start of
                // the buffer.
                inputBuffer.clear();
            }
            if (inputBuffer != null) {
                inputBuffer.put(yuv);
            }

            // Converts to microseconds as MediaCodec expects: a frame at 1500 ms is queued at
            // 1500000.
            long ptsUs = timestampMs * 1000L;
            enc.queueInputBuffer(inputBufferIndex, 0, yuv.length, ptsUs, 0);
            frameCount++;

            if (frameCount % 20 == 0) {
                Log.d(TAG, "Encoded frame #" + frameCount + ", inputBufferIndex=" + inputBufferIndex);
            }

            // Non-blocking drain that frees output ready so far. The final flush happens in
            // stop().
            drainEncoder(false);
        } catch (Exception e) {
            // A codec exception loses only this frame; the encoder stays in place for later calls.
            Log.e(TAG, "Encode frame error: " + e.getMessage(), e);
        }
    }

    /**
     * 取走编码器输出数据并写入 Muxer
     */
    private void drainEncoder(boolean endOfStream) {
        // Needs both codec and muxer; without either nothing is written, even on the end-of-stream
        // call.
        MediaCodec enc = encoder;
        if (enc == null) return;
        MediaMuxer mux = muxer;
        if (mux == null) return;

        if (endOfStream) {
            try {
                // Only a codec with an input surface accepts this; a byte-buffer encoder throws
                // IllegalStateException and gets an empty END_OF_STREAM input buffer instead.
                enc.signalEndOfInputStream();
            } catch (IllegalStateException e) {
                int eosIndex = enc.dequeueInputBuffer(50000L);
                if (eosIndex < 0) {
                    // 编码器未启动或已在流结束状态
                    Log.w(TAG, "signalEndOfInputStream failed (no frames?): " + e.getMessage());
                    return;
                }
                enc.queueInputBuffer(eosIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
        }

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        boolean done = false;

        while (!done) {
            int outputBufferIndex = enc.dequeueOutputBuffer(bufferInfo, 10000L);

            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // A mid-recording drain stops as soon as no output is ready. The end-of-stream
                // drain keeps polling in 10 ms steps until a buffer flagged END_OF_STREAM arrives.
                if (!endOfStream) break;
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (isMuxerStarted) {
                    Log.e(TAG, "Format changed but muxer already started");
                    continue;
                }

                // The track must come from the codec's actual output format, and the muxer must be
                // started before any sample is written. This branch therefore has to run before
                // the first output buffer is written.
                MediaFormat newFormat = enc.getOutputFormat();
                trackIndex = mux.addTrack(newFormat);
                mux.start();
                isMuxerStarted = true;
                Log.d(TAG, "Muxer started with track index: " + trackIndex);
            } else if (outputBufferIndex >= 0) {
                if (!isMuxerStarted) {
                    Log.e(TAG, "Muxer not started yet");
                    // Output that arrives before the format change cannot be muxed, so it is
                    // handed back to the codec and the drain ends.
                    enc.releaseOutputBuffer(outputBufferIndex, false);
                    break;
                }

                java.nio.ByteBuffer outputBuffer = Build.VERSION.SDK_INT >= 26 ?
                        enc.getOutputBuffer(outputBufferIndex) :
                        enc.getOutputBuffers()[outputBufferIndex];

                // Codec-config buffers hold parameter data that the muxer already received through
                // the output format. Zeroing the size skips the write, but the buffer is still
                // released below.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size > 0 && outputBuffer != null) {
                    outputBuffer.position(bufferInfo.offset);
                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                    // 确保时间戳单调递增（MediaMuxer 要求）
                    if (lastPresentationTimeUs >= bufferInfo.presentationTimeUs) {
                        // Example: if the previous sample was at 2000000 us and this one also
                        // reports 2000000, it is written at 2000001.
                        bufferInfo.presentationTimeUs = lastPresentationTimeUs + 1;
                    }
                    lastPresentationTimeUs = bufferInfo.presentationTimeUs;

                    mux.writeSampleData(trackIndex, outputBuffer, bufferInfo);
                }

                // Every dequeued index is released exactly once, whether it was written or
                // skipped, so the codec can reuse it.
                enc.releaseOutputBuffer(outputBufferIndex, false);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    done = true;
                }
            }
        }
    }

    /**
     * 启动编码器
     *
     * @return true if success
     */
    public boolean start() {
        try {
            // 确保分辨率为偶数
            encoderWidth = (width / 2) * 2;
            // Integer halving rounds down, so 721x481 becomes 720x480. This keeps whole 2x2 chroma
            // blocks.
            encoderHeight = (height / 2) * 2;

            Log.d(TAG, "Starting encoder: " + encoderWidth + "x" + encoderHeight + " @ " + frameRate + "fps, output: " + outputFilePath);

            MediaFormat format = MediaFormat.createVideoFormat(
                    MediaFormat.MIMETYPE_VIDEO_AVC,
                    encoderWidth,
                    encoderHeight
            );

            format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            // Key-frame interval in seconds, so there is one sync frame per second of video.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

            MediaCodec enc = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            enc.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            enc.start();
            // The encoder is assigned before the muxer exists. If directory creation or MediaMuxer
            // construction throws, start() returns false with encoder still set, and stop() or
            // cancel() releases it.
            encoder = enc;

            File file = new File(outputFilePath);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // Opens the output file. No samples go in until the first format change starts the
            // muxer.
            muxer = new MediaMuxer(outputFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            Log.d(TAG, "Encoder started successfully");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Failed to start encoder: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * 停止编码器并返回视频路径
     *
     * @return 视频文件路径，失败返回null
     */
    public String stop() {
        try {
            Log.d(TAG, "Stopping encoder, total frames: " + frameCount);

            // 如果没有编码任何帧，跳过 drain
            if (frameCount == 0) {
                // With no queued frames the muxer was never started, so the codec and muxer are
                // released without a drain. The empty file is then deleted and null returned.
                Log.w(TAG, "No frames were encoded, skipping drain");
                if (encoder != null) {
                    encoder.stop();
                }
                if (encoder != null) {
                    encoder.release();
                }
                encoder = null;
                if (muxer != null) {
                    muxer.release();
                }
                muxer = null;
                new File(outputFilePath).delete();
                return null;
            }

            // 发送结束流标志，让编码器处理完剩余帧
            drainEncoder(true);

            // 释放编码器
            if (encoder != null) {
                // Runs only after the final drain, because a stopped codec yields no further
                // output.
                encoder.stop();
            }
            if (encoder != null) {
                encoder.release();
            }
            encoder = null;

            // 停止并释放 Muxer
            if (isMuxerStarted) {
                // MediaMuxer.stop() throws on a muxer that was never started, hence the
                // isMuxerStarted guard. Stopping is what finalises the MP4; release() below runs
                // either way.
                if (muxer != null) {
                    muxer.stop();
                }
            }
            if (muxer != null) {
                muxer.release();
            }
            muxer = null;

            // 验证生成的文件
            File videoFile = new File(outputFilePath);
            // Success means a non-empty file exists; the returned value is the path given to the
            // constructor.
            if (videoFile.exists() && videoFile.length() > 0) {
                Log.d(TAG, "Video created: " + outputFilePath + " (" + videoFile.length() + " bytes)");
                return outputFilePath;
            } else {
                Log.e(TAG, "Video file is empty or does not exist");
                return null;
            }
        } catch (Exception e) {
            // Releases what is left, swallowing secondary errors so cleanup continues, and always
            // returns null. The output file is kept.
            Log.e(TAG, "Failed to stop encoder: " + e.getMessage(), e);
            try {
                if (encoder != null) {
                    encoder.release();
                }
            } catch (Exception ignored) {}
            encoder = null;

            try {
                if (isMuxerStarted) {
                    if (muxer != null) {
                        muxer.stop();
                    }
                }
                if (muxer != null) {
                    muxer.release();
                }
            } catch (Exception ignored) {}
            muxer = null;
            return null;
        }
    }

    /**
     * 取消录制，清理资源
     */
    public void cancel() {
        try {
            if (encoder != null) {
                encoder.stop();
            }
            if (encoder != null) {
                encoder.release();
            }
            encoder = null;

            if (muxer != null) {
                muxer.release();
            }
            muxer = null;

            // Deletes the output even if frames were written, since cancel() runs no drain.
            new File(outputFilePath).delete();
            Log.d(TAG, "Recording cancelled");
        } catch (Exception e) {
            // Errors go to AppLogger, and any cleanup step after the failing one is skipped.
            AppLogger.logError("Error during cancel: ", e.getMessage(), TAG);
        }
    }
}
