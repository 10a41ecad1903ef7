package com.galvitia.dailyhealthcn.example;

import android.media.MediaCodec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * The device's codec as a real one behaves: end of input can only be signalled on a codec that
 * takes its input from a surface, so a byte-buffer encoder refuses it.
 */
@Implements(MediaCodec.class)
public class DeviceMediaCodec extends ShadowMediaCodec {
    @Implementation
    protected void signalEndOfInputStream() {
        throw new IllegalStateException("signalEndOfInputStream needs an input surface");
    }
}
