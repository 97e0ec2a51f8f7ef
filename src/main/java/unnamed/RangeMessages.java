package unnamed;

/**
 * Starts the text of a value class's toString with its first two int fields.
 */
public final class RangeMessages {
    private RangeMessages() {
    }

    /** prefix + first + middle + second + suffix, left open for more fields. */
    public static StringBuilder format(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder startWithTwoInts(int first, int second, String prefix, String middle, String suffix) {
        return format(first, second, prefix, middle, suffix);
    }
}
