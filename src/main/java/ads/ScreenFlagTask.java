/*
 * Runnable that MethodRouter posts to the UI thread to add or clear FLAG_KEEP_SCREEN_ON on
 * MainActivity's window, then complete the Flutter result with true. "keepScreenOn" sends mode 0
 * and "allowScreenSleep" sends mode 1.
 */
package ads;

import android.view.WindowManager;

import com.galvitia.dailyhealthcn.MainActivity;

import io.flutter.plugin.common.MethodChannel;

public final class ScreenFlagTask implements Runnable {
    public final MainActivity activity;
    public final MethodChannel.Result result;
    public final int mode;

    public ScreenFlagTask(MainActivity activity, MethodChannel.Result result, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // Mode 0 keeps the screen on, any other mode lets it sleep again.
        switch (mode) {
            case 0:
                // The flag holds only while this window is visible, and clearing it lets the
                // normal screen timeout apply again.
                this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                result.success(Boolean.TRUE);
                return;
            default:
                this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // The reply is true in both modes, even when the flag was already in the requested
                // state.
                result.success(Boolean.TRUE);
                return;
        }
    }
}
