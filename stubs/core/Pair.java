// Stand-in for the Kotlin standard library's Pair, under the name HuaweiFeedAdView uses.
package core;

public final class Pair extends y5.c_2 {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
