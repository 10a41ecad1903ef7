// Stand-in for a future completer (obfuscated name i0.h): b sets the value.
package i0;

public class h {
    public Object value;

    public void b(Object result) {
        this.value = result;
    }
}
