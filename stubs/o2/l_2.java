// Stand-in for a connectivity plugin's helper (obfuscated name o2.l_2): the network kinds of some capabilities.
package o2;

import android.net.NetworkCapabilities;

import java.util.List;

public final class l_2 {
    public static List<String> i(NetworkCapabilities capabilities) {
        if (capabilities == null) {
            return List.of("none");
        }
        return List.of(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi" : "other");
    }
}
