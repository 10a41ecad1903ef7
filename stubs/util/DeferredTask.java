// Stand-in for AndroidX Core's merged recreate step (util.DeferredTask): posted with the watcher and the activity token.
package util;

public final class DeferredTask implements Runnable {
    public DeferredTask(Object callback, Object token, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}
