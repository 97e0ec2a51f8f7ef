/*
 * Builds a new ApiClient on each get call from fresh setup and task helper objects, the shared
 * client config, the session store currently supplied, and the unresolved string provider.
 */
package unnamed;

public final class ApiClientFactory implements ObjectProvider {
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<String> stringProvider;

    public ApiClientFactory(Provider provider, Provider provider2) {
        this.sessionStoreProvider = provider;
        this.stringProvider = provider2;
    }

    @Override
    public final Object get() {
        return new ApiClient(new ClientSetup(), new GameTaskHelper(), (ClientConfig) ClientConfigFactory.InstanceHolder.INSTANCE.get(), this.sessionStoreProvider.get(), this.stringProvider);
    }
}
