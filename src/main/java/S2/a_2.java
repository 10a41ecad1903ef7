package S2;

/** The same error logging under the short name FeedAdPool uses. */
public final class a_2 {
    public static void t(String prefix, String message, String tag) {
        util.AppLogger.log(prefix, message, tag);
    }
}
