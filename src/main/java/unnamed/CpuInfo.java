/*
 * Reads the runtime's processor count once, at class load.
 */
package unnamed;

public final class CpuInfo {

    public static final int processorCount;

    static {
        processorCount = Runtime.getRuntime().availableProcessors();
    }
}
