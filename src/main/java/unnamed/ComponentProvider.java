/*
 * Lookup contract for components keyed by ComponentKey. The Class-based defaults wrap the class
 * with ComponentKey.of, getInstanceOf returns null when no provider exists, and getAllInstances
 * unwraps the set provider.
 */
package unnamed;

import java.util.Set;

public interface ComponentProvider {
    default <T> ValueProvider<T> getProvider(Class<T> cls) {
        return getProviderOf(ComponentKey.of(cls));
    }

    <T> DeferredValue<T> getRegistration(ComponentKey<T> key);

    <T> ValueProvider<T> getProviderOf(ComponentKey<T> key);

    <T> ValueProvider<Set<T>> getAllProviders(ComponentKey<T> key);

    default <T> T getInstance(Class<T> cls) {
        return getInstanceOf(ComponentKey.of(cls));
    }

    default <T> T getInstanceOf(ComponentKey<T> key) {
        ValueProvider<T> providerOf = getProviderOf(key);
        if (providerOf == null) {
            return null;
        }
        return providerOf.get();
    }

    default <T> Set<T> getAllInstances(ComponentKey<T> key) {
        // Unlike getInstanceOf, nothing checks for null here, so a null provider throws
        // NullPointerException.
        return (Set) getAllProviders(key).get();
    }
}
