// Stand-in for the Kotlin standard library's captured int holder (obfuscated name L5.p_2).
package L5;

public final class p_2 {
    public int a;
}
