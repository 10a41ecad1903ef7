// Stand-in for Google data transport's HTTP request (obfuscated name a1.r_2): url b, batch c, api key d.
package a1;

import java.net.URL;

public final class r_2 {
    public final URL b;
    public final g4.i_2 c;
    public final String d;

    public r_2(URL url, g4.i_2 batch, String apiKey) {
        this.b = url;
        this.c = batch;
        this.d = apiKey;
    }
}
