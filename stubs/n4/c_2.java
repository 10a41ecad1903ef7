// Stand-in for Google data transport's event-store interface (obfuscated name n4.c_2).
package n4;

public interface c_2 {
}
