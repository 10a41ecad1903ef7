package ads;

/** PangleAdPlugin's companion: hands ad errors on to AdErrorReporter. */
public final class PangleAdPluginCompanion {
    public final void reportAdError(int errCode, String adType, String msg) {
        AdErrorReporter.postAdError(errCode, adType, msg);
    }
}
