/*
 * Creates a java.util.logging Logger for a class on first use, with double-checked locking on a
 * private lock.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {

    public final Object lock = new Object();

    /**
     * volatile so the unlocked first read sees a logger fully set by another thread.
     */
    public volatile Logger logger;

    public final String loggerName;

    public LazyLogger(Class<?> forClass) {
        this.loggerName = forClass.getName();
    }

    public final Logger getLogger() {
        Logger it = this.logger;
        if (it != null) {
            return it;
        } else {
            synchronized (this.lock) {
                // Reads the field again under the lock, so threads that raced past the first null
                // check make only one assignment.
                it = this.logger;
                if (it == null) {
                    String str = this.loggerName;
                    it = Logger.getLogger(str);
                    this.logger = it;
                }
                return it;
            }
        }
    }
}
