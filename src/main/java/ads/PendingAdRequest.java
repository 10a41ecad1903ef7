/*
 * One queued wait for a feed ad: the width to match, the callback that gets the ad or null, and
 * the timeout runnable removed when the request is served.
 */
package ads;

import kotlin.jvm.functions.Function1;

public final class PendingAdRequest {
    public final Function1 callback;
    public final Runnable timeout;
    public final float width;

    public PendingAdRequest(float width, Function1 callback, Runnable timeout) {
        this.width = width;
        this.callback = callback;
        this.timeout = timeout;
    }
}
