// Stand-in for a media library's data-source input stream (obfuscated name R0.j_2): a plain wrapped stream.
package R0;

import java.io.FilterInputStream;
import java.io.InputStream;

public class j_2 extends FilterInputStream {
    public j_2(InputStream in) {
        super(in);
    }
}
