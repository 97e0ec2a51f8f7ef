/*
 * Immutable generic holder of three values, each stored as given and possibly null.
 */
package unnamed;

public final class Triple<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public Triple(final A first, final B second, final C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
