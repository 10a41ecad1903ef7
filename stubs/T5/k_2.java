// Stand-in for the Kotlin standard library's string helpers (obfuscated name T5.k_2): isBlank and toLongOrNull.
package T5;

public final class k_2 {
    public static boolean e(CharSequence s) {
        return s.toString().trim().isEmpty();
    }

    public static Long i(String s) {
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
