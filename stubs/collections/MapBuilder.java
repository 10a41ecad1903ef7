// Stand-in for the Kotlin standard library's mapOf, under the names WechatPlugin uses.
package collections;

import java.util.Map;

public final class MapBuilder {
    public static Map singletonMap(y5.c_2 pair) {
        return z5.s_2.c(pair);
    }

    public static Map mapOf(y5.c_2... pairs) {
        return z5.s_2.d(pairs);
    }
}
