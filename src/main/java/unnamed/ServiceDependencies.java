/*
 * Mutable holder grouping the cache, resources, settings, storage and tracker a service uses;
 * every field starts null.
 */
package unnamed;

import android.content.res.Resources;

public final class ServiceDependencies {
    public KeyedStore<ProducerContext, ClosableSource> cache;
    public Resources resources;
    public SettingsStore settings;
    public Storage storage;
    public Tracker tracker;
}
