// Stand-in for AppCompat's internal menu item (obfuscated name k.n_2).
package k;

public class n_2 {
}
