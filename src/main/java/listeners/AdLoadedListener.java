package listeners;

import ads.NativeAdDestroyTask;
import ads.HuaweiFeedAdPool;
import ads.NativeAdEntry;

import android.os.SystemClock;

import com.huawei.hms.ads.nativead.NativeAd;

/**
 * The HMS feed pool's loaded listener: each ad enters the pool with its load time; past two the
 * oldest leave and are destroyed on the main thread.
 */
public final class AdLoadedListener implements NativeAd.NativeAdLoadedListener {
    public final int kind;

    public AdLoadedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        synchronized (HuaweiFeedAdPool.lock) {
            HuaweiFeedAdPool.cachedAds.add(new NativeAdEntry(nativeAd, SystemClock.elapsedRealtime()));
            while (HuaweiFeedAdPool.cachedAds.size() > 2) {
                HuaweiFeedAdPool.mainHandler.post(new NativeAdDestroyTask(HuaweiFeedAdPool.cachedAds.remove(0), 1));
            }
        }
    }
}
