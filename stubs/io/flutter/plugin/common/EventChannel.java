// Stand-in for Flutter's EventChannel (host that can't be had here): only the sink type is used.
package io.flutter.plugin.common;

public final class EventChannel {
    public interface EventSink {
        void success(Object event);
    }
}
