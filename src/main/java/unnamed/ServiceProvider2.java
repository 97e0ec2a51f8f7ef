/*
 * Provider that builds a new CacheStore on every get call. It uses the stored Context, the
 * registry's cache key and the registry's CacheConfig component.
 */
package unnamed;

import android.content.Context;

public final class ServiceProvider2 implements Provider4 {
    public final ComponentRegistry source;
    public final Context context;

    public ServiceProvider2(ComponentRegistry source, Context context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object get() {
        return new CacheStore(this.context, this.source.getCacheKey(), this.source.components.get(CacheConfig.class));
    }
}
