// Stand-in for a futures helper (obfuscated name J.k_2): a future whose cancel does not reach the source, and callbacks on an executor.
package J;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

public final class k_2 {
    public static <T> CompletableFuture<T> f(CompletableFuture<T> future) {
        return future.thenApply(value -> value);
    }

    public static <T> void a(CompletableFuture<T> future, c_2 callback, Executor executor) {
        future.whenCompleteAsync((value, error) -> {
            if (error == null) {
                callback.onSuccess(value);
            } else {
                callback.onFailure(error instanceof CompletionException && error.getCause() != null ? error.getCause() : error);
            }
        }, executor);
    }
}
