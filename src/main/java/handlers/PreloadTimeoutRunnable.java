package handlers;

import ads.HuaweiFeedAdPool;

import kotlin.jvm.functions.Function1;

/** The wait for a preload timed out: withdraw the callback, then answer it with no ad. */
public final class PreloadTimeoutRunnable implements Runnable {
    public final int kind;
    public final Function1 callback;

    public PreloadTimeoutRunnable(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HuaweiFeedAdPool.removePending(callback);
        callback.invoke(null);
    }
}
