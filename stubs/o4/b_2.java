// Stand-in for a media library's internal codec callback interface (obfuscated name o4.b_2).
package o4;

public interface b_2 {
    void h(int value);

    void o(int value);
}
