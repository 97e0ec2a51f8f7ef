package l;

/** Stands for kotlin.Pair (first, second), the element type of unnamed.Bundles.bundleOf. */
public final class TuplePair<A, B> extends unnamed.Tuples.Pair2<A, B> {
    public TuplePair(A first, B second) {
        super(first, second);
    }
}
