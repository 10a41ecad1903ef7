// Stand-in for Google data transport's CCT backend (obfuscated name f4.b_2): its JSON encoder a and read timeout g.
package f4;

import ads.ActionDispatcher;

public final class b_2 {
    public final ActionDispatcher a;
    public final int g;

    public b_2(ActionDispatcher encoder, int readTimeoutMs) {
        this.a = encoder;
        this.g = readTimeoutMs;
    }
}
