// Stand-in for a JSON encoder's configuration (obfuscated name a5.d_2): object and value encoders, a fallback, skip nulls.
package a5;

import java.util.Map;

public final class d_2 {
    public final Map<Class<?>, c_2> a;
    public final Map<Class<?>, c_2> b;
    public final c_2 c;
    public final boolean d;

    public d_2(Map<Class<?>, c_2> objectEncoders, Map<Class<?>, c_2> valueEncoders, c_2 fallback, boolean ignoreNullValues) {
        this.a = objectEncoders;
        this.b = valueEncoders;
        this.c = fallback;
        this.d = ignoreNullValues;
    }
}
