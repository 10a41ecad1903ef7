// Stand-in for the Kotlin standard library's empty list (obfuscated name z5.p_2).
package z5;

import java.util.Collections;
import java.util.List;

public final class p_2 {
    public static final List a = Collections.emptyList();
}
