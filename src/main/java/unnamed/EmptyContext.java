/*
 * Singleton coroutine context that holds no elements. A lookup by key returns null, a fold returns
 * the initial value unchanged, removing a key returns the context itself, and adding another
 * context returns that other context.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    /**
     * Deserialization returns INSTANCE instead of the newly read copy, so a serialized empty
     * context comes back as the shared singleton.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final <E extends Element> E get(Key<E> key) {
        return null;
    }

    @Override
    public final <R> R fold(R initial, Operation<? super R, ? super Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public final CoroutineContext minusKey(Key<?> key) {
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return coroutineContext;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
