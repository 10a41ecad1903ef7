// Stand-in for a camera closer merged under a lifecycle name (obfuscated name androidx.lifecycle.X_2): done flag b, camera d.
package androidx.lifecycle;

public class X_2 {
    public boolean b;
    public Object d;
}
