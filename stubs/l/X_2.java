// Stand-in for an AppCompat internal callback interface (obfuscated name l.X_2): the one method this project implements.
package l;

public interface X_2 {
    void j();
}
