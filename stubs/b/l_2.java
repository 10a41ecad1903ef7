// Stand-in for AndroidX Activity's pending-runnable holder (obfuscated name b.l_2).
package b;

public class l_2 {
    public Runnable b;
}
