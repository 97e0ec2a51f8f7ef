/*
 * Abstract base class that adds no members of its own to the coroutines lock-free linked-list
 * node.
 */
package unnamed;

public abstract class AbstractHolder extends kotlinx.coroutines.internal.LockFreeLinkedListNode {
}
