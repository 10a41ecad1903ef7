// Stand-in for a media library's parser exception (obfuscated name M0.H_2).
package M0;

import java.io.IOException;

public class H_2 extends IOException {
    public H_2(String message, Throwable cause) {
        super(message, cause);
    }

    public static H_2 b(String message, Throwable cause) {
        return new H_2(message, cause);
    }
}
