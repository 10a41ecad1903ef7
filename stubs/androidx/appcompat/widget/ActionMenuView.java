// Stand-in for AppCompat's ActionMenuView: only the two callback fields this project reads.
package androidx.appcompat.widget;

public class ActionMenuView {
    public k.j_2 v;
    public l.m_2 A;
}
