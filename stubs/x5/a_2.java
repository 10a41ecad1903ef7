// Stand-in for a dependency-injection provider (obfuscated name x5.a_2).
package x5;

public interface a_2 {
    Object get();
}
