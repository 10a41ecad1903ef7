/*
 * Resolves the requested video path through MainActivity, extracts frames at intervalMs, and
 * answers the channel result exactly once: with the frame list when extraction succeeds, or with
 * the caught exception when any step fails.
 */
package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import tasks.ResultReplyTask;

/**
 * The extractFrames job on MainActivity's background executor. Like ExtractSingleFrameTask, both
 * the list and the error reply are posted to the main executor.
 */
public final class ExtractFramesTask implements Runnable {
    /**
     * Passed unchanged to ResultReplyTask with the frame list.
     */
    public final int kind;
    public final MainActivity activity;
    public final String videoPath;
    public final long intervalMs;
    public final MethodChannel.Result result;

    public ExtractFramesTask(MainActivity mainActivity, String videoPath, long intervalMs, MethodChannel.Result result, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.videoPath = videoPath;
        this.intervalMs = intervalMs;
        this.result = result;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // resolveVideoPath runs inside the try, so a failure to resolve the path also ends in the
        // error reply instead of escaping the executor.
        try {
            List frames = mainActivity.extractFrames(intervalMs, mainActivity.resolveVideoPath(videoPath));
            mainActivity.getMainExecutor().execute(new ResultReplyTask(kind, result, frames));
        } catch (Exception e) {
            Log.e(mainActivity.logTag, "Extract frames error: " + e.getMessage(), e);
            mainActivity.getMainExecutor().execute(new ErrorReplyTask(result, e, 0));
        }
    }
}
