/*
 * Holds a zero initial-state constant; its static initializer reads the current time without
 * keeping it.
 */
package unnamed;

public final class StartupState {
    public static final int INITIAL_STATE = 0;

    static {
        System.currentTimeMillis();
    }
}
