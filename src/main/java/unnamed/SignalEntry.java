package unnamed;

/**
 * An entry ordered by MultiComparator kind 0: larger strength first, a missing strength first of
 * all.
 */
public final class SignalEntry {
    public final Long strength;

    public SignalEntry(Long strength) {
        this.strength = strength;
    }
}
