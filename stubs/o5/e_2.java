// Stand-in for a task-queue entry (obfuscated name o5.e_2): its runnable a.
package o5;

public class e_2 {
    public Runnable a;
}
