package util;

/** The same error logging under the name HuaweiAdHelper uses. */
public final class LogUtils {
    public static void logError(String prefix, String message, String tag) {
        AppLogger.log(prefix, message, tag);
    }
}
