/*
 * Function marker with six parameter types and result type R; it declares no methods.
 */
package unnamed;

public interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> extends kotlin.Function<R> {
}
