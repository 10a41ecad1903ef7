// Stand-in for AppCompat's internal menu-presenter callback (obfuscated name k.x_2).
package k;

public interface x_2 {
    void b(l_2 menu, boolean allMenusAreClosing);

    boolean m(l_2 subMenu);
}
