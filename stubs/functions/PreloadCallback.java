// Stand-in for the Kotlin standard library's function of one argument, under the name HuaweiFeedAdView uses.
package functions;

public interface PreloadCallback extends K5.l_2 {
}
