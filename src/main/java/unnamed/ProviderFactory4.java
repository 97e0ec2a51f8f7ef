/*
 * An abstract matcher: matches tests an ObjectPool2 request, and getProviders returns its
 * Continuation array.
 */
package unnamed;

public abstract class ProviderFactory4<F> {
    public abstract boolean matches(ObjectPool2 request);

    public abstract Continuation[] getProviders(ObjectPool2 request);
}
