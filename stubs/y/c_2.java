// Stand-in for a CameraX internal (obfuscated name y.c_2): the pending completer g.
package y;

public class c_2 {
    public i0.h g;
}
