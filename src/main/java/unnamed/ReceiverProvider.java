/*
 * Value source that builds a new LoginState on every get, from a repository taken from the factory
 * at that moment.
 */
package unnamed;

public final class ReceiverProvider implements ValueSource {
    public final DependencyProvider<AccountRepository> factory;

    public ReceiverProvider(final DependencyProvider<AccountRepository> factory) {
        this.factory = factory;
    }

    @Override
    public final LoginState get() {
        return new LoginState(this.factory.get());
    }
}
