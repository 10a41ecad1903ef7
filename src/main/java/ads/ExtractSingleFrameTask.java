/*
 * Background job that resolves the requested video path through the activity, extracts one frame
 * at the given second and hands the returned string to the Flutter result on the main executor.
 * Failures are logged and answered through ErrorReplyTask instead. MethodRouter queues it on the
 * activity's executor for "extractSingleFrame".
 */
package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import tasks.ResultReplyTask;

public final class ExtractSingleFrameTask implements Runnable {
    public final MainActivity activity;
    public final String videoPath;
    public final double timeSec;
    public final MethodChannel.Result result;

    public ExtractSingleFrameTask(MainActivity activity, String videoPath, double timeSec, MethodChannel.Result result) {
        this.activity = activity;
        this.videoPath = videoPath;
        this.timeSec = timeSec;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            // resolveVideoPath runs first, so extractSingleFrame receives the resolved path rather
            // than the raw argument from Dart.
            String extractSingleFrame = activity.extractSingleFrame(activity.resolveVideoPath(videoPath), timeSec);
            // This code runs on a worker thread, so the reply is posted to the main executor,
            // where Flutter results are completed.
            activity.getMainExecutor().execute(new ResultReplyTask(27, result, extractSingleFrame));
        } catch (Exception e) {
            Log.e(activity.logTag, "Extract single frame error: " + e.getMessage(), e);
            activity.getMainExecutor().execute(new ErrorReplyTask(result, e, 1));
        }
    }
}
