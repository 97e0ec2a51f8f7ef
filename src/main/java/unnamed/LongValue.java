/*
 * Immutable holder for a single long timestamp value.
 */
package unnamed;

public final class LongValue {
    public final long timestamp;

    public LongValue(long timestamp) {
        super();
        this.timestamp = timestamp;
    }
}
