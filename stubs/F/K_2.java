// Stand-in for Google data transport's backend response (obfuscated name F.K_2): status code, redirect and wait time.
package F;

import java.net.URL;

public final class K_2 {
    public final int a;
    public final URL b;
    public final long c;

    public K_2(int statusCode, URL redirectUrl, long nextRequestWaitMillis) {
        this.a = statusCode;
        this.b = redirectUrl;
        this.c = nextRequestWaitMillis;
    }
}
