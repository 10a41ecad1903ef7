/*
 * Formats an object's identity hash code as lowercase hex, giving a short per-instance tag for log
 * lines. A null argument fails the Kotlin check.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectIdUtil {

    public static String identityHex(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        String hexString = Integer.toHexString(System.identityHashCode(obj));
        Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(...)");
        return hexString;
    }
}
