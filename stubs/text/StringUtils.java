// Stand-in for the Kotlin standard library's isBlank, under the name PangleSplashAdActivity uses.
package text;

public final class StringUtils {
    public static boolean isBlank(CharSequence s) {
        return T5.k_2.e(s);
    }
}
