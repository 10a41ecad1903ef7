// Stand-in for ML Kit's shaded preconditions (checks.Preconditions): checkArgument with a %s template.
package checks;

public final class Preconditions {
    public static void checkArgument(String template, Object arg, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, arg));
        }
    }
}
