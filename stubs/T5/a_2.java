// Stand-in for the Kotlin standard library's Charsets (obfuscated name T5.a_2).
package T5;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
