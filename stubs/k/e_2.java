// Stand-in for AppCompat's internal cascading-popup entry (obfuscated name k.e_2): the menu it shows.
package k;

public class e_2 {
    public l_2 b;
}
