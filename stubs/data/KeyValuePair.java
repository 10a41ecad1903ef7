// Stand-in for the Kotlin standard library's Pair, under the name WechatPlugin uses.
package data;

public final class KeyValuePair extends y5.c_2 {
    public KeyValuePair(Object first, Object second) {
        super(first, second);
    }
}
