package ads;

import io.flutter.plugin.common.MethodChannel;

/**
 * Sends an exception to a MethodChannel result. Every mode replies DEBUG_ERROR with the exception
 * message and no details.
 */
public final class ErrorReplyTask implements Runnable {
    public final int mode;
    public final MethodChannel.Result result;
    public final Exception error;

    public ErrorReplyTask(MethodChannel.Result result, Exception exc, int i) {
        this.mode = i;
        this.result = result;
        this.error = exc;
    }

    @Override
    public final void run() {
        int intValue = this.mode;
        Exception exc = this.error;
        MethodChannel.Result result = this.result;
        switch (intValue) {
            case 0:
                result.error("DEBUG_ERROR", exc.getMessage(), null);
                return;
            default:
                result.error("DEBUG_ERROR", exc.getMessage(), null);
                return;
        }
    }
}
