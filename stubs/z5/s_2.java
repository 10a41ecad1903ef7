// Stand-in for the Kotlin standard library's mapOf (obfuscated name z5.s_2): maps keep insertion order.
package z5;

import java.util.LinkedHashMap;
import java.util.Map;

public final class s_2 {
    public static Map c(y5.c_2 pair) {
        return d(pair);
    }

    public static Map d(y5.c_2... pairs) {
        Map map = new LinkedHashMap();
        for (y5.c_2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
