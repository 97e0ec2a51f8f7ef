/*
 * Returns the view model stored under a key, reusing the cached one when it fits the requested
 * type and otherwise creating a replacement through the factory. Lookup, type check, creation and
 * store update all run under one lock, so two concurrent calls cannot both create for the same
 * key. A replaced entry has its closeables cleared after the new one is stored.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CachedLoader {
    @NonNull
    public final Store store;

    @NonNull
    public final Provider.Factory factory;

    @NonNull
    public final Config config;

    @NonNull
    public final LockObject lock;

    public CachedLoader(@NonNull Store store, @NonNull Provider.Factory factory, @NonNull Config config) {
        this.store = store;
        this.factory = factory;
        this.config = config;
        this.lock = new LockObject();
    }

    @NonNull
    public final ClosableViewModel load(@NonNull final Request request, final String key) {
        ClosableViewModel viewModel;
        synchronized (this.lock) {
            // On the isInstance path a missing entry gives null, which fails the check and leads
            // to creation.
            viewModel = (ClosableViewModel) store.map.get(key);

            final Class type = request.type;
            @Nullable final Integer argType = (Integer) Request.wrappers.get(type);
            final boolean matching = argType != null
                ? Matcher2.matches(argType.intValue(), viewModel)
                : (type.isPrimitive() ? TypeUtils.boxedOf(ClassUtils.primitiveOf(type)) : type).isInstance(viewModel);

            if (matching) {
                if (factory instanceof Provider.Observer) {
                    ((Provider.Observer) factory).observe(viewModel);
                }
            } else {
                final Scope2 scope = new Scope2(config);
                scope.extras.put(Provider.KEY, key);

                // An AbstractMethodError means the factory does not implement this method, so the
                // call falls back to the scoped variant and then to the plain create.
                try {
                    viewModel = factory.createRequest(request, scope);
                } catch (AbstractMethodError abstractMethodError) {
                    try {
                        viewModel = factory.createScoped(TypeUtils.toArg(request), scope);
                    } catch (AbstractMethodError abstractMethodError1) {
                        viewModel = factory.create(TypeUtils.toArg(request));
                    }
                }

                @Nullable final ClosableViewModel old = (ClosableViewModel) store.map.put(key, viewModel);
                if (old != null) {
                    old.clearCloseables();
                }
            }
        }

        return viewModel;
    }
}
