// Stand-in for Google data transport's batched log request (obfuscated name g4.i_2): the log requests a.
package g4;

import java.util.List;

public final class i_2 {
    public final List<?> a;

    public i_2(List<?> logRequests) {
        this.a = logRequests;
    }
}
