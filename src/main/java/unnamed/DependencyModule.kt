package unnamed

/** Makes the network side: base-URL providers, the HTTP client and the API holder. */
class DependencyModule {
    fun baseUrlProvider(preferences: Preferences) = BaseUrlProvider(preferences)
    fun gameServerUrlProvider(preferences: Preferences) = GameServerUrlProvider(preferences)
    fun httpClientFactory() = HttpClientFactory()
    fun apiHolder(httpClientFactory: HttpClientFactory, baseUrlProvider: BaseUrlProvider, gameServerUrlProvider: GameServerUrlProvider) =
        AppContext(httpClientFactory, baseUrlProvider, gameServerUrlProvider)
}
