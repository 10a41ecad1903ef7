// Stand-in for a media library's header-name helper (obfuscated name f1.m_2): header names compare without case.
package f1;

import java.util.Locale;

public final class m_2 {
    public static String a(String name) {
        return name.toLowerCase(Locale.ROOT);
    }
}
