// Stand-in for the Kotlin standard library's null checks, under the names WechatPlugin and Util use.
package runtime;

public final class Intrinsics {
    public static void checkNotNullParameter(Object value, String name) {
        L5.i_2.e(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        L5.i_2.d(value, expression);
    }
}
