// Stand-in for AppCompat's internal submenu builder (obfuscated name k.E_2): its parent menu z and its item A.
package k;

public class E_2 extends l_2 {
    public l_2 z;
    public n_2 A;
}
