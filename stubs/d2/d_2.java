// Stand-in for a dependency-injection provider interface (obfuscated name d2.d_2).
package d2;

public interface d_2 {
    Object get();
}
