/*
 * Provider whose get returns a new ProvidedInstance on every call.
 */
package unnamed;

public final class ProvidedInstanceFactory implements DependencyProvider<Object> {
    @Override
    public final Object get() {
        return new ProvidedInstance();
    }
}
