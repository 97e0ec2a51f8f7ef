/*
 * Picks a channel implementation from a capacity code and an overflow policy. It returns either a
 * BufferedChannel, which suspends when full, or a ConflatedBufferedChannel with an explicit
 * policy.
 */
package unnamed;

public final class ChannelFactory {

    public static BufferedChannel createChannel(int capacity, int defaultMask, BufferOverflow onBufferOverflow) {
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        // Bit 2 of defaultMask forces SUSPEND, and the passed policy is ignored.
        if ((defaultMask & 2) != 0) {
            onBufferOverflow = suspend;
        }

        // Capacity -2 takes the default size, -1 gives one slot that drops its oldest element, 0
        // gives no buffer, Integer.MAX_VALUE is unbounded, and any other value is the buffer size.
        switch (capacity) {
            case -2:
                if (onBufferOverflow == suspend) {
                    int defaultCapacity = ChannelDefaults.Factory.defaultCapacity;
                    return new BufferedChannel<>(defaultCapacity);
                }
                // With a policy other than SUSPEND, -2 and 0 both give a one-element channel that
                // uses that policy.
                return new ConflatedBufferedChannel<>(1, onBufferOverflow);
            case -1:
                if (onBufferOverflow == suspend) {
                    return new ConflatedBufferedChannel<>(1, BufferOverflow.DROP_OLDEST);
                }
                // -1 accepts only the SUSPEND policy. Any other policy goes to
                // ArgumentChecks.fail.
                ArgumentChecks.fail("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return null;
            case 0:
                if (onBufferOverflow == suspend) {
                    return new BufferedChannel<>(0);
                }
                return new ConflatedBufferedChannel<>(1, onBufferOverflow);
            // The overflow policy plays no part for this capacity.
            case Integer.MAX_VALUE:
                return new BufferedChannel<>(Integer.MAX_VALUE);
            default:
                if (onBufferOverflow == suspend) {
                    return new BufferedChannel<>(capacity);
                }
                // For example, createChannel(5, 0, DROP_OLDEST) returns
                // ConflatedBufferedChannel(5, DROP_OLDEST).
                return new ConflatedBufferedChannel<>(capacity, onBufferOverflow);
        }
    }
}
