package tasks;

import ads.FeedPoolTask;
import ads.HuaweiFeedAdPool;

import android.app.Activity;

/** Starts an HMS pool preload, with the 15000 ms timeout that the load listener cancels. */
public final class AdEventLogger implements Runnable {
    public final int kind;
    public final Activity activity;
    public final String adUnitId;
    public final L5.p_2 count;

    public AdEventLogger(Activity activity, String adUnitId, L5.p_2 count, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.count = count;
    }

    @Override
    public final void run() {
        FeedPoolTask timeoutTask = new FeedPoolTask(1);
        HuaweiFeedAdPool.mainHandler.postDelayed(timeoutTask, 15000L);
        HuaweiFeedAdPool.loadAds(activity, adUnitId, count.a, timeoutTask);
    }
}
