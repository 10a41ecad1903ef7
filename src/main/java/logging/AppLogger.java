package logging;

/** The same error logging under the names the activities, WechatPlugin and FrameEncoder use. */
public final class AppLogger {
    public static void logError(String prefix, String message, String tag) {
        util.AppLogger.log(prefix, message, tag);
    }

    public static void logMessage(String prefix, String message, String tag) {
        util.AppLogger.log(prefix, message, tag);
    }
}
