// Stand-in for a multimap's value collection (obfuscated name R4.y_2): values are added with a.
package R4;

public interface y_2 {
    void a(Object value);
}
