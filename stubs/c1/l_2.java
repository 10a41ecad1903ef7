// Stand-in for a media library's internal manifest-parser interface (obfuscated name c1.l_2).
package c1;

import android.net.Uri;

import java.io.IOException;

public interface l_2 {
    Object E(Uri uri, R0.j_2 inputStream) throws IOException;
}
