/*
 * Each get call fetches the current AppContext from the supplier and wraps it in a new
 * ContextHolder, so every call returns a fresh holder.
 */
package unnamed;

public final class ContextBoundProvider implements ValueSource
{
    public final DependencyProvider<AppContext> contextSupplier;

    public ContextBoundProvider(final DependencyProvider<AppContext> contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    @Override
    public final Object get() {
        final AppContext context = this.contextSupplier.get();
        return new ContextHolder(context);
    }
}
