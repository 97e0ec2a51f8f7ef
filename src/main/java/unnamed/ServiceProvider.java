package unnamed;

import javax.inject.Provider;

public final class ServiceProvider implements Provider<DelegateHolder> {
    public final Provider<AppContext> provider;

    public ServiceProvider(DependencyModule dependencyModule, Provider<AppContext> provider) {
        this.provider = provider;
    }

    @Override
    public final DelegateHolder get() {
        // Each call wraps the provider's current value in a new DelegateHolder.
        return new DelegateHolder(this.provider.get());
    }
}
