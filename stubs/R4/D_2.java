// Stand-in for a multimap's factory (obfuscated name R4.D_2): the value-collection kind b it uses.
package R4;

public final class D_2 {
    public static final B_2 b = new B_2();
}
