// Stand-in for CameraX's encoder input buffer (obfuscated name d0.s_2): timestamp, submitted flag f, end-of-stream h, completion d.
package d0;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public class s_2 {
    public final AtomicBoolean f = new AtomicBoolean();
    public final CompletableFuture<Void> d = new CompletableFuture<>();
    public boolean h;
    public long a;

    public void b(long presentationTimeUs) {
        this.a = presentationTimeUs;
    }

    // Submits the buffer once.
    public void c() {
        if (f.compareAndSet(false, true)) {
            d.complete(null);
        }
    }
}
