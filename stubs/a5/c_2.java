// Stand-in for a JSON encoder's per-type encoder (obfuscated name a5.c_2): turns a value into one the writer knows.
package a5;

public interface c_2 {
    Object a(Object value);
}
