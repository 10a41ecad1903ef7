package util;

import android.util.Log;

import java.io.File;

/** Error logging as the app's Kotlin code wrote it: the tag, then prefix and message joined. */
public final class AppLogger {
    public static void logError(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
