package ads;

import kotlin.jvm.functions.Function1;

/**
 * A HuaweiFeedAdView's callback waiting for a pooled ad, with its timeout runnable.
 */
public final class PendingNativeAdRequest {
    public final Function1 callback;
    public final Runnable timeout;

    public PendingNativeAdRequest(Function1 callback, Runnable timeout) {
        this.callback = callback;
        this.timeout = timeout;
    }
}
