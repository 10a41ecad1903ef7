/*
 * Runnable posted to the main handler that destroys one cached feed ad through
 * FeedAdPool.destroyAd. Mode 0 and every other mode make the same call.
 */
package ads;

public final class CachedAdDestroyTask implements Runnable {
    public final CachedFeedAd entry;
    public final int mode;

    public CachedAdDestroyTask(CachedFeedAd entry, int mode) {
        this.mode = mode;
        this.entry = entry;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                FeedAdPool.destroyAd(this.entry.ad);
                return;
            default:
                FeedAdPool.destroyAd(this.entry.ad);
                return;
        }
    }
}
