// Stand-in for a Play-services precondition helper (obfuscated name I4.U6): checkState.
package I4;

public final class U6 {
    public static void f(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message == null ? null : String.valueOf(message));
        }
    }
}
