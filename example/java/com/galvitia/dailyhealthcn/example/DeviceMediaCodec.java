package com.galvitia.dailyhealthcn.example;

import android.media.MediaCodec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * The device's codec as a real one behaves: end of input can only be signalled on a codec that
 * takes its input from a surface, so a byte-buffer encoder refuses it; and an encoder holds its
 * latest frame back until the next one, or the end of input, is queued.
 */
@Implements(MediaCodec.class)
public class DeviceMediaCodec extends ShadowMediaCodec {
    private int queued;
    private int handedOut;
    private boolean inputEnded;

    @Implementation
    protected void signalEndOfInputStream() {
        throw new IllegalStateException("signalEndOfInputStream needs an input surface");
    }

    @Implementation
    @Override
    protected void native_queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        super.native_queueInputBuffer(index, offset, size, presentationTimeUs, flags);
        queued++;
        inputEnded |= (flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
    }

    @Implementation
    @Override
    protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
        if (!inputEnded && handedOut >= queued - 1) {
            return MediaCodec.INFO_TRY_AGAIN_LATER;
        }
        int index = super.native_dequeueOutputBuffer(info, timeoutUs);
        if (index >= 0) {
            handedOut++;
        }
        return index;
    }
}
