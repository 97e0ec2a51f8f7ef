/*
 * Produces a new ViewState on every get(), built from the AppContext the provider returns at that
 * call; the DependencyModule argument is not stored.
 */
package unnamed;

public final class ViewStateFactory implements ValueSource {
    public final DependencyProvider<AppContext> dependencyProvider;

    public ViewStateFactory(DependencyModule dependencyModule, DependencyProvider<AppContext> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new ViewState(this.dependencyProvider.get());
    }
}
