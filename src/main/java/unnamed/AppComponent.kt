/*
 * Each val wraps its maker in DoubleCheck, so the object is built on its first get and shared
 * afterwards. Dependencies are pulled through other providers' get calls, which orders
 * construction on demand rather than by declaration order.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.auth.activity.AuthActivity
import air.com.soldelin.staemme.game.GameActivity
import android.app.Activity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The app's object graph, wired by hand: one lazily made singleton per provider. inject fills GameApp's fields;
 * GameApp.activityAndroidInjector then injects AuthActivity and GameActivity, whose injectors serve their fragments.
 */
class AppComponent(appModule: AppModule, dependencyModule: DependencyModule, val app: GameApp) {
    val translationsManagerProvider: Provider<TranslationManager> = single { appModule.translationsManager(app) }
    val preferencesProvider: Provider<Preferences> = single { appModule.preferences(app) }
    val resourcesManagerProvider: Provider<AppInfo> = single { appModule.resourcesManager(app) }
    val appStorageProvider: Provider<AppStorage> = single { appModule.appStorage(app) }
    val masterUrlProvider: Provider<BaseUrlProvider> = single { dependencyModule.baseUrlProvider(preferencesProvider.get()) }
    val gameServerProvider: Provider<GameServerUrlProvider> = single { dependencyModule.gameServerUrlProvider(preferencesProvider.get()) }
    val httpClientFactoryProvider: Provider<HttpClientFactory> = single { dependencyModule.httpClientFactory() }
    /**
     * The API holder gets the shared URL provider instances themselves, the same ones given to
     * GameApp and AccountRepository.
     */
    val apiHolderProvider: Provider<AppContext> = single {
        dependencyModule.apiHolder(httpClientFactoryProvider.get(), masterUrlProvider.get(), gameServerProvider.get())
    }
    /**
     * CredentialStore and its SecureStorage are both given the same AppStorage singleton.
     */
    val credentialStoreProvider: Provider<CredentialStore> = single {
        CredentialStore(appStorageProvider.get(), SecureStorage(appStorageProvider.get()))
    }
    /**
     * inject does not put AccountRepository into GameApp; it is reached only through this
     * provider.
     */
    val accountRepositoryProvider: Provider<AccountRepository> = single {
        AccountRepository(
            apiHolderProvider.get(), translationsManagerProvider.get(), masterUrlProvider.get(),
            preferencesProvider.get(), appStorageProvider.get(), credentialStoreProvider.get()
        )
    }

    /**
     * These providers are not wrapped in single, so each get makes a fresh factory, and each
     * inject call builds a new activity injector.
     */
    val authActivityInjector: Provider<AndroidInjector.Factory<*>> =
        injectorFactory<AuthActivity> { AuthActivityInjector(this, it).inject(it) }
    val gameActivityInjector: Provider<AndroidInjector.Factory<*>> =
        injectorFactory<GameActivity> { GameActivityInjector(this, it).inject(it) }

    /**
     * This must run before GameApp uses these fields. The dispatching injector maps only
     * AuthActivity and GameActivity, so injecting any other activity through it fails.
     */
    fun inject(app: GameApp) {
        app.translationsManager = translationsManagerProvider.get()
        app.preferences = preferencesProvider.get()
        app.httpClientFactory = httpClientFactoryProvider.get()
        app.baseUrlForGameServer = gameServerProvider.get()
        app.resourcesManager = resourcesManagerProvider.get()
        app.activityAndroidInjector = dispatchingInjector(
            mapOf(AuthActivity::class.java to authActivityInjector, GameActivity::class.java to gameActivityInjector)
        )
    }

    companion object {
        /**
         * DoubleCheck.provider gives a provider that calls make once, under a lock, and caches the
         * result.
         */
        fun <T : Any> single(make: () -> T): Provider<T> = DoubleCheck.provider(Provider { make() })

        /** A dagger-android factory entry whose injector runs inject on the instance. */
        fun <T> injectorFactory(inject: (T) -> Unit): Provider<AndroidInjector.Factory<*>> =
            Provider { AndroidInjector.Factory<T> { AndroidInjector { instance -> inject(instance) } } }

        /** The map entry (class of T -> factory) of a dagger-android injector that runs inject on a T. */
        inline fun <reified T> entry(noinline inject: (T) -> Unit): Pair<Class<*>, Provider<AndroidInjector.Factory<*>>> =
            T::class.java to injectorFactory(inject)

        /**
         * The second map, keyed by class name, is left empty, so lookup goes only by Class.
         */
        fun <T> dispatchingInjector(factories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>>): DispatchingAndroidInjector<T> =
            DispatchingAndroidInjector_Factory.newInstance(factories, emptyMap())
    }
}
