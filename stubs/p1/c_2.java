// Stand-in for a Flutter engine internal (obfuscated name p1.c_2): the part h it notifies.
package p1;

public class c_2 {
    public Part h;

    public interface Part {
        void c();
    }
}
