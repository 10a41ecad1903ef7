// Stand-in for the Kotlin standard library's joinToString (obfuscated name z5.h.l); mask bits 1, 2, 4 take the defaults.
package z5;

public final class h {
    public static String l(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, K5.l_2 transform, int mask) {
        CharSequence sep = (mask & 1) != 0 ? ", " : separator;
        StringBuilder sb = new StringBuilder((mask & 2) != 0 ? "" : prefix);
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                sb.append(sep);
            }
            sb.append(transform != null ? transform.invoke(item) : item);
        }
        return sb.append((mask & 4) != 0 ? "" : postfix).toString();
    }
}
