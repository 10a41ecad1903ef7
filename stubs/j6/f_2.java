// Stand-in for an HPACK writer's byte buffer (obfuscated name j6.f_2): P writes one byte.
package j6;

import java.io.ByteArrayOutputStream;

public class f_2 extends ByteArrayOutputStream {
    public f_2 P(int b) {
        write(b);
        return this;
    }
}
