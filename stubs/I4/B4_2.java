// Stand-in for the Kotlin standard library's coerceIn for ints (obfuscated name I4.B4_2).
package I4;

public final class B4_2 {
    public static int a(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
