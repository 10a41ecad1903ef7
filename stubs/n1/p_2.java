// Stand-in for Google data transport's critical-section interface (obfuscated name n1.p_2): work run inside the store's guard.
package n1;

public interface p_2 {
    Object i();
}
