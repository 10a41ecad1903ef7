/*
 * Runnable that fails a pending method-channel call with a "DEBUG_ERROR" carrying the exception's
 * message. ExtractSingleFrameTask posts it to the main executor, so the reply is made on the main
 * thread.
 */
package ads;

import io.flutter.plugin.common.MethodChannel;

public final class ErrorReplyTask implements Runnable {
    public final int mode;
    public final MethodChannel.Result result;
    public final Exception error;

    public ErrorReplyTask(MethodChannel.Result result, Exception error, int mode) {
        this.mode = mode;
        this.result = result;
        this.error = error;
    }

    @Override
    public final void run() {
        // Both branches send the same reply, so the mode value does not change the result.
        switch (mode) {
            case 0:
                result.error("DEBUG_ERROR", error.getMessage(), null);
                return;
            default:
                result.error("DEBUG_ERROR", error.getMessage(), null);
                return;
        }
    }
}
