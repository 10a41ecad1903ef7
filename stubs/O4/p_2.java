// Stand-in for a header-multimap builder (obfuscated name O4.p_2): holds the name -> values map b, made on first use.
package O4;

public class p_2 {
    public R4.r_2 b;

    public p_2(int expectedKeys, boolean unused) {
    }
}
