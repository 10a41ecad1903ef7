// Stand-in for Flutter's PlatformViewsController (host that can't be had here): the registry of view factories by view type.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
    public static final class Registry {
        private final Map<String, PlatformViewFactory> factories = new HashMap<>();

        public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
            return factories.putIfAbsent(viewTypeId, factory) == null;
        }

        public PlatformViewFactory getFactory(String viewTypeId) {
            return factories.get(viewTypeId);
        }
    }

    private final Registry registry = new Registry();

    public Registry getRegistry() {
        return registry;
    }

    /** The deferred clean-up the engine posts; this host keeps no overlay layers to clear. */
    public static void b(PlatformViewsController controller) {
    }
}
