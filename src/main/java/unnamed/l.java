package unnamed;

/** Holder of l_2, which stands for kotlin.Pair (first, second). */
public final class l {
    public static final class l_2<A, B> extends Tuples.Pair2<A, B> {
        public l_2(A first, B second) {
            super(first, second);
        }
    }
}
