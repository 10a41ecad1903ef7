// Stand-in for the Kotlin standard library's mapOf, under the name HuaweiFeedAdView uses.
package collections;

import java.util.Map;

public final class Maps {
    public static Map mapOf(y5.c_2 pair) {
        return z5.s_2.c(pair);
    }
}
