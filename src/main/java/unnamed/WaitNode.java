package unnamed;

/**
 * Node of a list linked through next; both fields are volatile so other threads see updates.
 */
public final class WaitNode {
    public static final WaitNode SENTINEL = new WaitNode(0);
    public volatile Thread thread;
    public volatile WaitNode next;

    public WaitNode() {
        mh4.l.a0(this, Thread.currentThread());
    }

    // Creates a node that does not record the current thread.
    public WaitNode(int unused) {
    }
}
