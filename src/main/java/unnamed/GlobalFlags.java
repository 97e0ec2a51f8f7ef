/*
 * Holds one process-wide flag; volatile makes each write visible to other threads.
 */
package unnamed;

public final class GlobalFlags {
    public static volatile boolean enabled;
}
