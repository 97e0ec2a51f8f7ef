package l;

/** Stands for kotlin.Pair (first, second), the element type of unnamed.Bundles.bundleOf. */
public final class TuplePair<A, B> {
    public final A first;
    public final B second;

    public TuplePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
