package ads;

/**
 * A request waiting for a pooled ad of this width. Its timeout runnable is cancelled when drained.
 */
public final class PendingAdRequest {
    public final H.s_2 callback;
    public final E.l_2 timeout;
    public final float width;

    public PendingAdRequest(float f, H.s_2 callback, E.l_2 timeout) {
        this.width = f;
        this.callback = callback;
        this.timeout = timeout;
    }
}
