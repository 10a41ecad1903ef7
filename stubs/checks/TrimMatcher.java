// Stand-in for ML Kit's shaded character matcher (checks.TrimMatcher): this one matches no character, so it trims nothing.
package checks;

public class TrimMatcher {
    public boolean a(char c) {
        return false;
    }
}
