package unnamed;

/** Holder of l_2, which stands for kotlin.Pair (first, second). */
public final class l {
    public static final class l_2<A, B> {
        public final A first;
        public final B second;

        public l_2(A first, B second) {
            this.first = first;
            this.second = second;
        }
    }
}
