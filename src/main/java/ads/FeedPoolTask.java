/*
 * Dispatcher Runnable for pool work posted to a handler. Mode 0 repeats FeedAdPool.preload with
 * the last recorded width and code id. Mode 1 handles a HuaweiFeedAdPool preload timeout, and mode
 * 2 starts a HuaweiFeedAdPool preload for its pending ad unit id.
 */
package ads;

import android.util.Log;

public final class FeedPoolTask implements Runnable {
    public final int mode;

    public FeedPoolTask(int mode) {
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                String str = FeedAdPool.lastCodeId;
                // FeedPreloadListener posts this after a load, so the cache is topped up again if
                // it is still below two.
                FeedAdPool.preload(FeedAdPool.lastWidth, str);
                return;
            case 1: {
                // Preload timed out: clear the in-flight flag and serve waiting requests.
                boolean reset;
                synchronized (HuaweiFeedAdPool.lock) {
                    boolean inFlight = HuaweiFeedAdPool.preloading;
                    reset = false;
                    if (inFlight) {
                        Log.w("HuaweiFeedAdPool", "Feed preload timeout 15000ms, reset inflight");
                        HuaweiFeedAdPool.preloading = false;
                        reset = true;
                    }
                }
                // deliverPending runs outside the lock, and only when this task was the one that
                // cleared the flag.
                if (reset) {
                    HuaweiFeedAdPool.deliverPending();
                }
                return;
            }
            case 2:
                HuaweiFeedAdPool.preloadAds(HuaweiFeedAdPool.pendingAdUnitId);
                return;
            case 3:
                break;
            default:
                Log.d("Camera2CapturePipeline", "enableExternalFlashAeMode disabled");
                break;
        }
    }
}
