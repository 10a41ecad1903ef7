// Stand-in for Kotlin's compiled string templates (obfuscated name q3.a_2): prefix, number, suffix.
package q3;

public final class a_2 {
    public static String b(int i, String prefix, String suffix) {
        return prefix + i + suffix;
    }
}
