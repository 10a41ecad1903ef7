// Stand-in for a media library's countdown callback (obfuscated name c1.f_2): lock a, released m, count l, error n.
package c1;

public class f_2 {
    public final Object a = new Object();
    public boolean m;
    public long l;
    public Exception n;

    public void a() {
    }
}
