// Stand-in for Flutter's vsync waiter callback (obfuscated name p1.x_2): the choreographer a it posts to.
package p1;

import android.view.Choreographer;

public class x_2 implements Choreographer.VsyncCallback {
    public Choreographer a;

    @Override
    public void onVsync(Choreographer.FrameData data) {
    }
}
