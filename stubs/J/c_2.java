// Stand-in for a future-callback interface (obfuscated name J.c_2).
package J;

public interface c_2 {
    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
