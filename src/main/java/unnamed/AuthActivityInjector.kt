package unnamed

import air.com.soldelin.staemme.auth.activity.AuthActivity
import air.com.soldelin.staemme.auth.fragments.ForgotPasswordFragment
import air.com.soldelin.staemme.auth.fragments.JoinToWorldFragment
import air.com.soldelin.staemme.auth.fragments.SelectWorldFragment
import com.hcaptcha.sdk.HCaptcha
import javax.inject.Provider

/**
 * The object graph of one AuthActivity: the activity's fields and the injectors of its fragments. A fragment
 * calls AndroidSupportInjection.inject(this), which reaches fragmentInjector through the activity.
 */
class AuthActivityInjector(val app: AppComponent, val activity: AuthActivity) {
    val hCaptchaProvider: Provider<HCaptcha> = AppComponent.single { HCaptcha.getClient(activity) }

    /** The view models the auth screens get from their NavigatorFactory. */
    fun viewModelFactory() = NavigatorFactory(
        mapOf(
            ResourceStateViewModel::class.java to Provider { ResourceStateViewModel(app.apiHolderProvider.get(), app.translationsManagerProvider.get()) },
            AccountWorldsViewModel::class.java to Provider { AccountWorldsViewModel(app.apiHolderProvider.get()) },
        )
    )

    fun inject(activity: AuthActivity) {
        activity.hCaptcha = hCaptchaProvider.get()
        activity.translationsManager = app.translationsManagerProvider.get()
        activity.fragmentInjector = AppComponent.dispatchingInjector(
            mapOf(
                AppComponent.entry<SelectWorldFragment> {
                    it.apiHolder = app.apiHolderProvider.get()
                    it.translation = app.translationsManagerProvider.get()
                    it.preferences = app.preferencesProvider.get()
                },
                AppComponent.entry<JoinToWorldFragment> {
                    it.preferences = app.preferencesProvider.get()
                    it.translation = app.translationsManagerProvider.get()
                    it.baseUrlForMasterServer = app.masterUrlProvider.get()
                    it.baseUrlForGameServer = app.gameServerProvider.get()
                    it.apiHolder = app.apiHolderProvider.get()
                },
                AppComponent.entry<ForgotPasswordFragment> {
                    it.translation = app.translationsManagerProvider.get()
                    it.viewModelFactory = viewModelFactory()
                },
            )
        )
    }
}
