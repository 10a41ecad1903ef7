// Stand-in for Flutter's BinaryMessenger (host that can't be had here): messages pass as Java objects, no binary codec.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    /** The Dart side: receives every invokeMethod the app makes. */
    public interface DartReceiver {
        void onMethodCall(String channel, MethodCall call, MethodChannel.Result result);
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private DartReceiver dartReceiver;

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public MethodChannel.MethodCallHandler getMessageHandler(String channel) {
        return handlers.get(channel);
    }

    /** Sends a call from Dart to the handler of the channel; false when none is set. */
    public boolean send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(call, result);
        return true;
    }

    public void setDartReceiver(DartReceiver receiver) {
        dartReceiver = receiver;
    }

    void sendToDart(String channel, MethodCall call, MethodChannel.Result result) {
        if (dartReceiver != null) {
            dartReceiver.onMethodCall(channel, call, result);
        }
    }
}
