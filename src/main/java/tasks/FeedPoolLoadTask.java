/*
 * Runs a pool preload: it first posts a FeedPoolTask of kind 1 on the pool's main handler for
 * 15000 ms, then asks HuaweiFeedAdPool.loadAds for count.element ads, handing over that same task.
 */
package tasks;

import ads.FeedPoolTask;
import ads.HuaweiFeedAdPool;

import android.app.Activity;

import kotlin.jvm.internal.Ref;

/** Starts an HMS pool preload, with the 15000 ms timeout that the load listener cancels. */
public final class FeedPoolLoadTask implements Runnable {
    public final int kind;
    public final Activity activity;
    public final String adUnitId;
    public final Ref.IntRef count;

    public FeedPoolLoadTask(Activity activity, String adUnitId, Ref.IntRef count, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.count = count;
    }

    @Override
    public final void run() {
        FeedPoolTask timeoutTask = new FeedPoolTask(1);
        // The timeout is posted before the load starts, so it is already pending if the load
        // finishes at once and removes it.
        HuaweiFeedAdPool.mainHandler.postDelayed(timeoutTask, 15000L);
        HuaweiFeedAdPool.loadAds(activity, adUnitId, count.element, timeoutTask);
    }
}
