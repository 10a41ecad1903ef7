// Stand-in for the Kotlin standard library's null checks (obfuscated name L5.i_2).
package L5;

public final class i_2 {
    /** Parameter check. */
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /** Expression check. */
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
