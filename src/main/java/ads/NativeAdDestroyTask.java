/*
 * When run, passes the entry's native ad to HuaweiFeedAdPool.destroyAd. Both kind branches make
 * that same call, so kind does not change what happens.
 */
package ads;

public final class NativeAdDestroyTask implements Runnable {
    public final int kind;
    public final NativeAdEntry entry;

    public NativeAdDestroyTask(NativeAdEntry entry, int kind) {
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        NativeAdEntry entry = this.entry;
        switch (kind) {
            case 0: {
                HuaweiFeedAdPool.destroyAd(entry.nativeAd);
                return;
            }
            default: {
                HuaweiFeedAdPool.destroyAd(entry.nativeAd);
                return;
            }
        }
    }
}
