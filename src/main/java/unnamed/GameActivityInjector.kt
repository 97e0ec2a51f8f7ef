package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.game.GameActivity
import air.com.soldelin.staemme.game.crm.CrmViewModel
import javax.inject.Provider

/**
 * The object graph of one GameActivity: its fields, the view models its screens share (one NavigatorFactory)
 * and the injectors of its fragments. A fragment calls AndroidSupportInjection.inject(this), which reaches
 * fragmentInjector through the activity.
 */
class GameActivityInjector(val app: AppComponent, val activity: GameActivity) {
    // The account the activity was started for (intent extra "account").
    val accountProvider: Provider<Account> = AppComponent.single { activity.account!! }

    /** The view models the game screens get from their NavigatorFactory. */
    fun viewModelFactory() = NavigatorFactory(
        mapOf(
            CrmViewModel::class.java to Provider { CrmViewModel(accountProvider.get(), app.apiHolderProvider.get()) },
        )
    )

    fun inject(activity: GameActivity) {
        activity.preferences = app.preferencesProvider.get()
        activity.translationsManager = app.translationsManagerProvider.get()
        activity.baseUrlForGameServer = app.gameServerProvider.get()
        activity.vmFactory = viewModelFactory()
        activity.accountRepository = app.accountRepositoryProvider.get()
        activity.appStorage = app.appStorageProvider.get()
        activity.fragmentInjector = AppComponent.dispatchingInjector(
            mapOf(
            )
        )
    }
}
