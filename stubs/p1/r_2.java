// Stand-in for a Flutter engine internal counter holder (obfuscated name p1.r_2).
package p1;

public class r_2 {
    public int m;
}
