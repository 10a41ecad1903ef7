// Stand-in for an encoder's encoding exception (obfuscated name Y4.b_2): no encoder for a value's type.
package Y4;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
