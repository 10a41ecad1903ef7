// Stand-in for the Kotlin standard library's Unit, under the name HuaweiFeedAdView uses.
package core;

public final class Unit extends y5.i_2 {
    public static final Unit INSTANCE = new Unit();
}
