// Stand-in for a media library's internal component (obfuscated name h1.c_2): its step y.
package h1;

public class c_2 {
    public void y() {
    }
}
