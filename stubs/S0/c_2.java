// Stand-in for a media library's crypto info holder (obfuscated name S0.c_2): the platform CryptoInfo i.
package S0;

import android.media.MediaCodec;

public class c_2 {
    public final MediaCodec.CryptoInfo i = new MediaCodec.CryptoInfo();
}
