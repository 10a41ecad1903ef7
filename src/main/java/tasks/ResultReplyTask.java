package tasks;

import io.flutter.plugin.common.MethodChannel;

/** Sends a value to a MethodChannel result; kind does not change what it does. */
public final class ResultReplyTask implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;
    public final Object value;

    public ResultReplyTask(int kind, MethodChannel.Result result, Object value) {
        this.kind = kind;
        this.result = result;
        this.value = value;
    }

    @Override
    public final void run() {
        result.success(value);
    }
}
