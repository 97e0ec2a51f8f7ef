/*
 * Two-argument function returning R, typed as a Kotlin Function.
 */
package unnamed;

public interface BinaryFunction<P1, P2, R> extends kotlin.Function<R> {
    R apply2(P1 p1, P2 p2);
}
