// Stand-in for AndroidX Core's recreate watcher (obfuscated name k0.c_2): lifecycle callbacks for one activity.
package k0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every callback is empty, unlike AndroidX's watcher, which records its activity's lifecycle
 * changes.
 */
public class c_2 implements Application.ActivityLifecycleCallbacks {
    public final Activity a;

    public c_2(Activity activity) {
        this.a = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
