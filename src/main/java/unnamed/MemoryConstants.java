package unnamed;

import libcore.io.Memory;

/**
 * Holds a single constant whose value is always 0.
 */
public final class MemoryConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Referencing the class literal requires libcore.io.Memory to be present
        Class<Memory> memoryClass = Memory.class;
    }
}
