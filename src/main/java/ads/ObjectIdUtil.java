package ads;

public final class ObjectIdUtil {

    /**
     * Identity hash in hex, e.g. 255 gives "ff". It is not unique, so two objects may share it.
     */
    public static String identityHex(Object obj) {
        L5.i_2.e(obj, "obj");
        String hexString = Integer.toHexString(System.identityHashCode(obj));
        L5.i_2.d(hexString, "toHexString(...)");
        return hexString;
    }
}
