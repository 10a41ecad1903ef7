// Stand-in for Flutter's StandardMessageCodec (host that can't be had here): arguments pass as Java objects.
package io.flutter.plugin.common;

public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
