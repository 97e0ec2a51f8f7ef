/*
 * A nanosecond clock whose nowNanos readings are marked @Monotonic.
 */
package unnamed;

public interface TimeSource extends NanoClock {
    @Override
    @Monotonic
    long nowNanos();
}
