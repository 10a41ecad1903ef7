// Stand-in for a multimap's backing map (obfuscated name R4.r_2): header name -> its values, in insertion order.
package R4;

import java.util.LinkedHashMap;

public class r_2 extends LinkedHashMap<String, y_2> {
    public static r_2 b() {
        return new r_2();
    }
}
