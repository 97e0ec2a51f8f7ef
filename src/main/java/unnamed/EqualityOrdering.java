/*
 * Comparison-chain state for when every key compared so far was equal. signum is 0, and combine
 * lets the next pair decide, returning LESS, GREATER or NATURAL from p0.compareTo(p1).
 */
package unnamed;

public final class EqualityOrdering extends CompareChain {
    @Override // unnamed.CompareChain
    public final int signum() {
        return 0;
    }

    @Override // unnamed.CompareChain
    public final CompareChain combine(ComparableKey p0, ComparableKey p1) {
        int iCompareTo = p0.compareTo(p1);
        if (iCompareTo < 0) {
            return CompareChain.LESS;
        }
        if (iCompareTo > 0) {
            return CompareChain.GREATER;
        }
        return CompareChain.NATURAL;
    }
}
