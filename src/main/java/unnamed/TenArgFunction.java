/*
 * Declares no method; its ten parameter types and result R only tag a Kotlin function type.
 */
package unnamed;

public interface TenArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends kotlin.Function<R> {
}
