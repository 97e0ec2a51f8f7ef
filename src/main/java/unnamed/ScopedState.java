/*
 * A state holder that can copy itself and exposes its execution context.
 */
package unnamed;

public interface ScopedState<S> extends StateHolder<S> {
    ScopedState<S> copyState();

    ExecutionContext getEffect();
}
