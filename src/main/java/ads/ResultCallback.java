/*
 * Runnable that completes a Flutter method result with a boolean, so the reply can be posted to a
 * chosen thread such as the UI thread.
 */
package ads;

import io.flutter.plugin.common.MethodChannel;

public final class ResultCallback implements Runnable {
    public final int resultCode;
    public final MethodChannel.Result result;

    public ResultCallback(int resultCode, MethodChannel.Result result) {
        this.resultCode = resultCode;
        this.result = result;
    }

    // Replies to the Flutter call with a fixed boolean chosen by the selector.
    @Override
    public final void run() {
        // Codes 0, 2 and any unlisted value give true, and 1, 3 and 4 give false; for example, the
        // interstitial listener passes 0 on load and 1 on failure.
        switch (resultCode) {
            case 0:
                result.success(true);
                break;
            case 1:
                result.success(false);
                break;
            case 2:
                result.success(true);
                break;
            case 3:
                result.success(false);
                break;
            case 4:
                result.success(false);
                break;
            default:
                result.success(true);
                break;
        }
    }
}
