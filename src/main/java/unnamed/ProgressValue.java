/*
 * An immutable pair of ints that is equal to another only when both current and total match.
 */
package unnamed;

/**
 * A goal's progress as shown on its row: current of total.
 */
public final class ProgressValue {
    public final int current;
    public final int total;

    public ProgressValue(int current, int total) {
        this.current = current;
        this.total = total;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressValue)) {
            return false;
        }
        ProgressValue that = (ProgressValue) other;
        return this.current == that.current && this.total == that.total;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields the way a Kotlin data class does: current 3 and total 10 give 3*31+10 =
        // 103.
        return Integer.hashCode(this.current) * 31 + Integer.hashCode(this.total);
    }

    @Override
    public final String toString() {
        return "ProgressValue(current=" + this.current + ", total=" + this.total + ")";
    }
}
