package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import tasks.ResultReplyTask;

/**
 * Runs on MainActivity's background executor. Both the result and the error reply are posted to
 * the main executor, because Flutter expects MethodChannel results on the platform thread.
 */
public final class ExtractSingleFrameTask implements Runnable {
    public final MainActivity activity;
    public final String videoPath;
    public final double timeSec;
    public final MethodChannel.Result result;

    public ExtractSingleFrameTask(MainActivity mainActivity, String str, double d, MethodChannel.Result result) {
        this.activity = mainActivity;
        this.videoPath = str;
        this.timeSec = d;
        this.result = result;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        String str = this.videoPath;
        double d = this.timeSec;
        MethodChannel.Result result = this.result;
        try {
            // Path resolution sits inside the try, so its failures reach the error reply too.
            String extractSingleFrame = mainActivity.extractSingleFrame(mainActivity.resolveVideoPath(str), d);
            mainActivity.getMainExecutor().execute(new ResultReplyTask(27, result, extractSingleFrame));
        } catch (Exception e) {
            Log.e(mainActivity.logTag, "Extract single frame error: " + e.getMessage(), e);
            mainActivity.getMainExecutor().execute(new ErrorReplyTask(result, e, 1));
        }
    }
}
