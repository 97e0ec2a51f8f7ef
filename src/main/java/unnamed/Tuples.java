// Stands for kotlin.Pair under the names decompiled callers use (TuplePair, Pair2): first, second.
package unnamed;

public final class Tuples {
    public static final class TuplePair<A, B> extends Pair2<A, B> {
        public TuplePair(A first, B second) {
            super(first, second);
        }
    }

    public static class Pair2<A, B> {
        public final A first;
        public final B second;

        public Pair2(A first, B second) {
            this.first = first;
            this.second = second;
        }
    }
}
