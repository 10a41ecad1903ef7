// Stand-in for the Kotlin standard library's function of one argument (obfuscated name K5.l_2).
package K5;

public interface l_2 {
    Object invoke(Object p1);
}
