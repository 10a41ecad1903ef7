// Stand-in for a media library's codec input-buffer enqueuer (obfuscated name l1.d_2).
package l1;

import android.os.Bundle;

public interface d_2 {
    void a(int index, S0.c_2 cryptoInfo, long presentationTimeUs, int flags);

    void c(Bundle bundle);

    void e(int index, int size, long presentationTimeUs, int flags);

    void flush();

    void shutdown();

    void start();
}
