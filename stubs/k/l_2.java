// Stand-in for AppCompat's internal menu builder (obfuscated name k.l_2): only the members this project calls.
package k;

public class l_2 {
    // The root menu of this menu; a plain menu is its own root.
    public l_2 k() {
        return this;
    }

    public void c(boolean allMenusAreClosing) {
    }
}
