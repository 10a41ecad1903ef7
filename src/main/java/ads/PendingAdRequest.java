package ads;

/**
 * A request waiting for a pooled ad of this width. Its timeout runnable is cancelled when drained.
 */
public final class PendingAdRequest {
    public final K5.l_2 callback;
    public final Runnable timeout;
    public final float width;

    public PendingAdRequest(float f, K5.l_2 callback, Runnable timeout) {
        this.width = f;
        this.callback = callback;
        this.timeout = timeout;
    }
}
