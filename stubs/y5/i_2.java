// Stand-in for the Kotlin standard library's Unit (obfuscated name y5.i_2).
package y5;

public class i_2 {
    public static final i_2 a = new i_2();

    protected i_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
