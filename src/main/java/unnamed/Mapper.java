/*
 * A generic function type that takes only a coroutine Continuation and returns an untyped result.
 */
package unnamed;

public interface Mapper<T> {
    Object apply(kotlin.coroutines.Continuation continuation);
}
