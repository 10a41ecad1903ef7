// Stand-in for an AndroidX Activity internal (obfuscated name b.p_2): its static step a.
package b;

public class p_2 {
    public static void a(p_2 target) {
    }
}
