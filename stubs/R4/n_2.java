// Stand-in for a collections precondition helper (obfuscated name R4.n_2).
package R4;

public final class n_2 {
    public static void c(Object key, Object value) {
        // Guava's checkEntryNotNull names whether the key or the value was null; this stub uses
        // one message.
        if (key == null || value == null) {
            throw new NullPointerException("null key or value: " + key + "=" + value);
        }
    }

    public static void d(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}
