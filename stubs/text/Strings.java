// Stand-in for the Kotlin standard library's isBlank, under the name HuaweiSplashAdActivity uses.
package text;

public final class Strings {
    public static boolean isBlank(CharSequence s) {
        return T5.k_2.e(s);
    }
}
