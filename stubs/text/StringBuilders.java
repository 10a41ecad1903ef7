// Stand-in for Kotlin's compiled string templates: appends the last value and the tail, then builds.
package text;

public final class StringBuilders {
    public static String appendAndBuild(StringBuilder sb, String s, String tail) {
        return sb.append(s).append(tail).toString();
    }
}
