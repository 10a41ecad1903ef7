// Stand-in for a merged Play-services runnable (obfuscated name I4.y7), here the delayed submenu step of a popup.
package I4;

public final class y7 implements Runnable {
    public y7(Object owner, Object nextInfo, Object item, Object menu, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}
