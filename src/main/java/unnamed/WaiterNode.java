/*
 * Node in a linked list of threads waiting on a future; the no-argument constructor records the
 * calling thread through the helper, and NO_WAITER is a shared sentinel.
 */
package unnamed;

public final class WaiterNode {
    public static final WaiterNode NO_WAITER = new WaiterNode(0);
    /**
     * volatile so that links and thread references set by one thread are seen by others.
     */
    public volatile WaiterNode next;
    public volatile Thread thread;

    public WaiterNode() {
        FutureCore.atomicHelper.putThread(this, Thread.currentThread());
    }

    // Sentinel constructor: records no thread.
    public WaiterNode(int i) {}
}
