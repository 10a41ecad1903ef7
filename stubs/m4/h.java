// Stand-in for Google data transport's uploader (obfuscated name m4.h): the event store b and the work scheduler c.
package m4;

public final class h {
    public final Object b;
    public final Scheduler c;

    public h(Object store, Scheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }

    public interface Scheduler {
        void a(h4.b_2 transportContext, int attemptNumber, boolean force);
    }
}
