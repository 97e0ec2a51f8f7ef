/*
 * Pairs a copy-on-write listener set with a volatile latest ListenerState that is readable across
 * threads.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerHolder {
   public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
   public volatile ListenerState latest;
}
