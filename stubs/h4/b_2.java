// Stand-in for Google data transport's transport context (obfuscated name h4.b_2): backend name, priority, extras.
package h4;

public final class b_2 {
    public final String a;
    public final int b;
    public final byte[] c;

    public b_2(String backendName, int priority, byte[] extras) {
        this.a = backendName;
        this.b = priority;
        this.c = extras;
    }
}
