package unnamed;

import android.content.Context;

public final class ContextBoundProvider implements ValueSource
{
    public final DependencyProvider<Context> contextSupplier;

    public ContextBoundProvider(final DependencyProvider<Context> contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    @Override
    public final Object get() {
        // Each call asks the supplier for a context and wraps it in a new ContextHolder; nothing
        // is cached.
        final Context context = this.contextSupplier.get();
        return new ContextHolder(context);
    }
}
