// Stand-in for a multimap's list of values (obfuscated name R4.A_2): a plain list sized for the expected values.
package R4;

import java.util.ArrayList;

public class A_2 extends ArrayList<Object> implements y_2 {
    public A_2(int expectedSize) {
        super(expectedSize);
    }

    @Override
    public void a(Object value) {
        add(value);
    }
}
