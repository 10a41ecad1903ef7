// Stand-in for AppCompat's internal action-menu item-click listener (obfuscated name l.m_2).
package l;

public interface m_2 {
}
