/*
 * BiConsumer that adds a c64 range to the accumulator's ranges list. A range whose g equals its h
 * is passed to Errors.illegalArgument instead.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class RangeAccumulator implements BiConsumer {
    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        Accumulator accumulator = (Accumulator) obj;
        c64 range = (c64) obj2;
        accumulator.getClass();
        if (!range.g.equals(range.h)) {
            accumulator.ranges.add(range);
            return;
        }
        Errors.illegalArgument(Messages.format("range must not be empty, but was %s", range));
    }
}
