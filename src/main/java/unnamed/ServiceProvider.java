/*
 * ValueSource that returns a new DelegateHolder around the provider's AppContext on each get, so
 * no holder is shared between calls.
 */
package unnamed;

public final class ServiceProvider implements ValueSource {
    public final ProviderWrapper<AppContext> provider;

    public ServiceProvider(DependencyModule dependencyModule, ProviderWrapper<AppContext> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new DelegateHolder(this.provider.get());
    }
}
