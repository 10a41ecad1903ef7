// Stand-in for a dependency-injection instance holder (obfuscated name W4.a_2): the instance a.
package W4;

public final class a_2 {
    public final Object a;

    public a_2(Object instance) {
        this.a = instance;
    }
}
