/*
 * Static logging fan-out; log sends the message to a dispatcher that calls the same method on
 * every tree in the current listeners array. While that array is empty, which is its initial
 * state, every call does nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class Logger3 {
    public static final LogTree dispatcher;

    /**
     * Volatile so that a replaced array is seen by all threads; each loop reads the field once, so
     * a swap during a call does not affect that call.
     */
    public static volatile LogTree[] listeners;


    public static void log(String message, Object... argsArray) {
        dispatcher.log(message, argsArray);
    }

    public static abstract class LogTree {
        public final ThreadLocal<String> tag = new ThreadLocal<String>();

        public abstract void log(String str, Object... obj);

        public abstract void logDebug(Object... obj);

        public abstract void logError(Object... obj);
    }

    static {
        LogTree[] noListeners = new LogTree[0];
        new ArrayList<LogTree>();
        listeners = noListeners;

        // Forwards every call to all registered listeners.
        dispatcher = new LogTree() {
            @Override
            public final void log(String msg, Object... obj) {
                for (LogTree tree : listeners) {
                    tree.log(msg, obj);
                }
            }

            @Override
            public final void logDebug(Object... args) {
                for (LogTree tree : listeners) {
                    tree.logDebug(args);
                }
            }

            @Override
            public final void logError(Object... objArr) {
                for (LogTree tree : listeners) {
                    tree.logError(objArr);
                }
            }
        };
    }
}
