// Stand-in for Lifecycle's registry (obfuscated name androidx.lifecycle.v_2): remembers the last event handled.
package androidx.lifecycle;

public class v_2 {
    public m_2 last;

    public void e(m_2 event) {
        this.last = event;
    }
}
