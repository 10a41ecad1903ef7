// Stand-in for the Kotlin standard library's Pair (obfuscated name y5.c_2).
package y5;

public class c_2 {
    public final Object first;
    public final Object second;

    public c_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
