// Stand-in for AndroidX Core's merged unregister step (actions.ApplicationCallbackTask): removes the lifecycle callbacks.
package actions;

import android.app.Application;

public final class ApplicationCallbackTask implements Runnable {
    private final Application application;
    private final Application.ActivityLifecycleCallbacks callback;

    public ApplicationCallbackTask(int kind, Application application, Application.ActivityLifecycleCallbacks callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callback);
    }
}
