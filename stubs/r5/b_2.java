// Stand-in for a connectivity plugin's stream handler (obfuscated name r5.b_2): the connectivity holder a and the sink b.
package r5;

import io.flutter.plugin.common.EventChannel;

public class b_2 {
    public Connectivity a;
    public EventChannel.EventSink b;

    public static class Connectivity {
        public Object b;
    }
}
