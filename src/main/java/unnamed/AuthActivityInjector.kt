/*
 * Builds, per AuthActivity, the objects its auth screens need: the activity's own fields, a view
 * model factory, and one setup lambda per fragment class. inject fills the activity and installs a
 * dispatching injector whose map, keyed by fragment class, sets each fragment's fields from the
 * app component's providers. Most of those fields hold translations, preferences, server URLs or
 * the API holder; several hold a NavigatorFactory under differing field names. inject has to run
 * before a fragment injects itself, since that fragment's setup is found through the activity's
 * fragmentInjector.
 */
package unnamed

import air.com.soldelin.staemme.auth.activity.AuthActivity
import air.com.soldelin.staemme.auth.fragments.AuthAccountFragment
import air.com.soldelin.staemme.auth.fragments.ForgotPasswordFragment
import air.com.soldelin.staemme.auth.fragments.JoinToWorldFragment
import air.com.soldelin.staemme.auth.fragments.LoginFragment
import air.com.soldelin.staemme.auth.fragments.RegistrationFragment
import air.com.soldelin.staemme.auth.fragments.RegistrationWithFacebookFragment
import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment
import air.com.soldelin.staemme.auth.fragments.SelectMarketFragment
import air.com.soldelin.staemme.auth.fragments.SelectWorldFragment
import air.com.soldelin.staemme.auth.repository.Account
import com.hcaptcha.sdk.HCaptcha
import javax.inject.Provider

/**
 * The object graph of one AuthActivity: the activity's fields and the injectors of its fragments. A fragment
 * calls AndroidSupportInjection.inject(this), which reaches fragmentInjector through the activity.
 */
class AuthActivityInjector(val app: AppComponent, val activity: AuthActivity) {
    /**
     * Made once per injector; the activity and the registration and game-strategy view models all
     * take their captcha client from this provider, and the client is bound to the constructor's
     * activity.
     */
    val hCaptchaProvider: Provider<HCaptcha> = AppComponent.single { HCaptcha.getClient(activity) }

    /** The view models the auth screens get from their NavigatorFactory. */
    fun viewModelFactory() = NavigatorFactory(
        mapOf(
            ResourceStateViewModel::class.java to Provider { ResourceStateViewModel(app.apiHolderProvider.get(), app.translationsManagerProvider.get()) },
            AuthAccountViewModel::class.java to Provider { AuthAccountViewModel(app.accountRepositoryProvider.get()) },
            LoginViewModel::class.java to Provider { LoginViewModel(app.accountRepositoryProvider.get()) },
            LoginState::class.java to Provider { LoginState(app.accountRepositoryProvider.get()) },
            RegistrationViewModel::class.java to Provider { RegistrationViewModel(app.accountRepositoryProvider.get(), hCaptchaProvider.get()) },
            FbRegisterViewModel::class.java to Provider { FbRegisterViewModel(app.accountRepositoryProvider.get()) },
            // The account repository comes first: its constructor carries an old install's market over.
            SelectMarketViewModel::class.java to Provider {
                app.accountRepositoryProvider.get()
                SelectMarketViewModel(app.app, app.preferencesProvider.get(), app.masterUrlProvider.get(), app.translationsManagerProvider.get())
            },
            // The account handed to AuthActivity, if any; a guest is allowed unless the session just expired.
            SelectGameStrategyVM::class.java to Provider {
                // Only the key's presence counts: an "invalidsession" extra holding false still
                // passes true, an intent with no extras passes false, and a missing "account"
                // extra passes null.
                SelectGameStrategyVM(
                    activity.intent.getParcelableExtra<Account>("account"), app.accountRepositoryProvider.get(),
                    hCaptchaProvider.get(), activity.intent.extras?.containsKey("invalidsession") == true,
                    app.appStorageProvider.get()
                )
            },
        )
    )

    /**
     * SelectGameStrategyVM reads the intent of the constructor's activity, not of this parameter;
     * a repeated call reassigns every field, including a fresh fragmentInjector.
     */
    fun inject(activity: AuthActivity) {
        activity.hCaptcha = hCaptchaProvider.get()
        activity.translationsManager = app.translationsManagerProvider.get()
        activity.fragmentInjector = AppComponent.dispatchingInjector(
            mapOf(
                AppComponent.entry<SelectGameStrategyFragment> {
                    // Each viewModelFactory() call builds a new NavigatorFactory and provider map,
                    // so every injected fragment gets its own factory rather than one shared
                    // across screens.
                    it.viewModelFactory = viewModelFactory()
                    it.translation = app.translationsManagerProvider.get()
                    it.config = app.resourcesManagerProvider.get()
                },
                AppComponent.entry<AuthAccountFragment> {
                    // The resources manager goes into a field named sessionManager here and into
                    // config on SelectGameStrategyFragment.
                    it.sessionManager = app.resourcesManagerProvider.get()
                    it.navigationController = viewModelFactory()
                    it.translation = app.translationsManagerProvider.get()
                },
                AppComponent.entry<LoginFragment> {
                    it.preferences = app.preferencesProvider.get()
                    it.translation = app.translationsManagerProvider.get()
                    it.loginClient = app.accountRepositoryProvider.get()
                    it.baseUrlForMasterServer = app.masterUrlProvider.get()
                    // The NavigatorFactory lands in a field named tracker here;
                    // RegistrationFragment, SelectMarketFragment and AuthAccountFragment likewise
                    // take it under their own field names.
                    it.tracker = viewModelFactory()
                    it.accountStorage = app.credentialStoreProvider.get()
                },
                AppComponent.entry<RegistrationFragment> {
                    it.translation = app.translationsManagerProvider.get()
                    it.registrationService = viewModelFactory()
                },
                AppComponent.entry<RegistrationWithFacebookFragment> {
                    it.viewModelFactory = viewModelFactory()
                    it.translation = app.translationsManagerProvider.get()
                },
                AppComponent.entry<ForgotPasswordFragment> {
                    it.translation = app.translationsManagerProvider.get()
                    it.viewModelFactory = viewModelFactory()
                },
                AppComponent.entry<SelectMarketFragment> {
                    it.translation = app.translationsManagerProvider.get()
                    it.apiHolder = app.apiHolderProvider.get()
                    it.marketController = viewModelFactory()
                },
                AppComponent.entry<SelectWorldFragment> {
                    // SelectWorldFragment and JoinToWorldFragment are the only entries that get no
                    // NavigatorFactory.
                    it.apiHolder = app.apiHolderProvider.get()
                    it.translation = app.translationsManagerProvider.get()
                    it.preferences = app.preferencesProvider.get()
                },
                AppComponent.entry<JoinToWorldFragment> {
                    it.preferences = app.preferencesProvider.get()
                    it.translation = app.translationsManagerProvider.get()
                    it.baseUrlForMasterServer = app.masterUrlProvider.get()
                    // Joining needs both the master and the game server base URLs, each from its
                    // own provider.
                    it.baseUrlForGameServer = app.gameServerProvider.get()
                    it.apiHolder = app.apiHolderProvider.get()
                },
            )
        )
    }
}
