package unnamed;

/** Stands for kotlin.ranges.RangesKt.until: the ints from start up to end, exclusive. */
public final class IntRanges {
    public static Iterable<Integer> until(int start, int end) { return () -> new IntStepIterator(start, end - 1); }
}
