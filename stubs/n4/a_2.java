// Stand-in for Google data transport's event-store config (obfuscated name n4.a_2): d is how long events are kept (ms).
package n4;

public final class a_2 {
    public static final a_2 f = new a_2(7L * 24 * 60 * 60 * 1000);
    public final long d;

    public a_2(long maxAgeMs) {
        this.d = maxAgeMs;
    }
}
