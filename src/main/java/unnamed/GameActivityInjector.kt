/*
 * Wires one GameActivity and its fragments from the app-wide AppComponent providers. Providers
 * made with single are shared for this injector's lifetime, while plain Provider lambdas build a
 * new object on each get. Both kinds feed the viewModels map, and every NavigatorFactory made here
 * wraps that map, so screens get shared or fresh view models by class. inject must run on the
 * activity first: it fills the activity's fields and installs fragmentInjector, a table keyed by
 * fragment class whose blocks later fill each fragment's fields from these providers.
 */
package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.game.GameActivity
import air.com.soldelin.staemme.game.account.AboutFragment
import air.com.soldelin.staemme.game.account.AboutWebFragment
import air.com.soldelin.staemme.game.account.AccountFragment
import air.com.soldelin.staemme.game.account.AccountMarketFragment
import air.com.soldelin.staemme.game.account.AccountNavFragment
import air.com.soldelin.staemme.game.account.AccountViewModel
import air.com.soldelin.staemme.game.crm.CampaignDialogFragment
import air.com.soldelin.staemme.game.crm.CrmViewModel
import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment
import air.com.soldelin.staemme.game.mail.fragments.PlayerContactsFragment
import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment
import air.com.soldelin.staemme.game.mail.fragments.ReplayMailFragment
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment
import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment
import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment
import air.com.soldelin.staemme.game.mail.fragments.MailNavFragment
import air.com.soldelin.staemme.game.map.MapNavFragment
import air.com.soldelin.staemme.game.map.MapNavViewModel
import air.com.soldelin.staemme.game.map.menu.MapVillageMenuDialog
import air.com.soldelin.staemme.game.menu.MenuNavFragment
import air.com.soldelin.staemme.game.menu.MenuViewModel
import air.com.soldelin.staemme.game.quests.QuestFragment
import air.com.soldelin.staemme.game.quests.QuestsFragment
import air.com.soldelin.staemme.game.quests.QuestsViewModel
import air.com.soldelin.staemme.game.reports.ForwardReportFragment
import air.com.soldelin.staemme.game.reports.CategoryViewModel
import air.com.soldelin.staemme.game.reports.ReportFragment
import air.com.soldelin.staemme.game.reports.ReportVM
import air.com.soldelin.staemme.game.reports.ReportsFragment
import air.com.soldelin.staemme.game.reports.ReportsNavFragment
import air.com.soldelin.staemme.game.reports.ReportsViewModel
import air.com.soldelin.staemme.game.reports.SelectCategoryFragment
import air.com.soldelin.staemme.game.reports.SelectFolderFragment
import air.com.soldelin.staemme.game.village.GameNavFragment
import air.com.soldelin.staemme.game.village.GameVM
import air.com.soldelin.staemme.game.village.VillageGameFragment
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFactory
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentVM
import air.com.soldelin.staemme.game.village.web.UrlRouter
import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment
import air.com.soldelin.staemme.game.village.web.WebDependencies
import android.webkit.WebSettings
import androidx.lifecycle.ViewModel
import com.soldelin.core.frontend.payment.PaymentService
import com.soldelin.core.frontend.payment.data.PaymentConfig
import com.soldelin.core.frontend.payment.enums.PaymentEnvironment
import com.soldelin.core.frontend.payment.sessionapi.PaymentSessionApi
import javax.inject.Provider
import air.com.soldelin.staemme.R
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel as WebViewModel

/**
 * The object graph of one GameActivity: its fields, the view models its screens share (one instance each, served
 * by every NavigatorFactory made here) and the injectors of its fragments. A fragment calls
 * AndroidSupportInjection.inject(this), which reaches fragmentInjector through the activity.
 */
class GameActivityInjector(val app: AppComponent, val activity: GameActivity) {
    private fun <T : Any> single(make: () -> T): Provider<T> = AppComponent.single(make)

    // The account the activity was started for (intent extra "account").
    val accountProvider: Provider<Account> = single { activity.account!! }
    /**
     * A single VillageWebViewModel serves GameVM, the web view model and its UrlRouter, the map,
     * reports and HQ view models and the recruitment factory, so all of them read the same village
     * data.
     */
    val villageWebDataProvider: Provider<VillageWebViewModel> = single { VillageWebViewModel(app.appStorageProvider.get()) }
    val gameRepositoryProvider: Provider<GameRepository> = single { GameRepository(app.apiHolderProvider.get()) }
    /**
     * Shared repository: the report, reports and category view models are new on each get, yet all
     * of them use this one ReportsRepository.
     */
    val reportsRepositoryProvider: Provider<ReportsRepository> = single { ReportsRepository(app.apiHolderProvider.get()) }

    /**
     * The same GameVM also goes into WebDependencies and is served by every NavigatorFactory, so
     * the screens and the web view model hold one instance.
     */
    val gameVmProvider: Provider<GameVM> = single {
        GameVM(accountProvider.get(), villageWebDataProvider.get(), gameRepositoryProvider.get(), app.appStorageProvider.get())
    }
    /**
     * QuestsRepository receives the API holder provider itself, not its value, unlike the other
     * repositories here, which call get() once at creation.
     */
    val questsViewModelProvider: Provider<QuestsViewModel> = single { QuestsViewModel(QuestsRepository(app.apiHolderProvider)) }
    /**
     * This same CrmViewModel goes into WebDependencies and is served by every NavigatorFactory.
     */
    val crmViewModelProvider: Provider<CrmViewModel> = single { CrmViewModel(accountProvider.get(), app.apiHolderProvider.get()) }
    // The web view model starts on the page GameActivity chose (saved game_url, else the world's login URL).
    val webViewModelProvider: Provider<WebViewModel> = single {
        // When no game URL was saved and the account has no world session, worldSession!! throws
        // NullPointerException on first get; accountProvider's account!! throws the same way when
        // the activity has no account.
        WebViewModel(
            activity.gameUrl ?: accountProvider.get().worldSession!!.loginUrl,
            villageWebDataProvider.get(),
            UrlRouter(app.gameServerProvider.get(), villageWebDataProvider.get()),
            WebDependencies(activity, gameVmProvider.get(), questsViewModelProvider.get(), crmViewModelProvider.get()),
            app.gameServerProvider.get()
        )
    }
    /**
     * One MailVM serves all mail screens, which is why ForwardStateObserver checks the response
     * type before treating a success as its forward.
     */
    val mailViewModelProvider: Provider<MailVM> = single { MailVM(MailRepository(app.apiHolderProvider.get()), app.appStorageProvider.get()) }
    /**
     * This MapRepository belongs to the shared map view model; the MapSearchViewModel entry in the
     * map below builds its own repository on each request.
     */
    val mapViewModelProvider: Provider<MapNavViewModel> = single { MapNavViewModel(villageWebDataProvider.get(), MapRepository(app.apiHolderProvider.get())) }
    /**
     * Holds the same WebViewModel instance that fragments get from webViewModelProvider, plus an
     * AccountDispatcher over the API holder's current value.
     */
    val accountViewModelProvider: Provider<AccountViewModel> = single {
        AccountViewModel(webViewModelProvider.get(), AccountDispatcher(app.apiHolderProvider.get()))
    }
    // A new one per request: the reports screen (ReportsNavFragment) keeps it in its own store, which clears it when the screen closes.
    val reportsViewModelProvider: Provider<ReportsViewModel> = Provider { ReportsViewModel(reportsRepositoryProvider.get(), villageWebDataProvider.get()) }
    // A new one per request: each report and forward screen keeps it in its own store, which clears it when the screen closes.
    val reportViewModelProvider: Provider<ReportVM> = Provider { ReportVM(reportsRepositoryProvider.get()) }
    val forwardReportViewModelProvider: Provider<CategoryViewModel> = Provider { CategoryViewModel(reportsRepositoryProvider.get()) }
    // A new one per request as well: the menu, HQ and map search screens keep theirs in their own store.
    val menuViewModelProvider: Provider<MenuViewModel> = Provider { MenuViewModel(DelegateHolder(app.apiHolderProvider.get()), app.appStorageProvider.get()) }
    /**
     * Each HqViewModel gets a new HqRepository, built from the API holder, the app storage and the
     * shared account.
     */
    val hqViewModelProvider: Provider<HqViewModel> = Provider {
        HqViewModel(villageWebDataProvider.get(), accountProvider.get(), HqRepository(app.apiHolderProvider.get(), app.appStorageProvider.get(), accountProvider.get()))
    }

    /**
     * One PaymentService, tied to this activity; GameActivity.paymentService and every
     * PaymentViewModel receive this same instance.
     */
    val paymentServiceProvider: Provider<PaymentService> = single { PaymentService(activity, PaymentEventEmitter(), PaymentSessionApi()) }
    // The game, world, market and player the payment backend books purchases for.
    val paymentConfigProvider: Provider<PaymentConfig> = single {
        val account = accountProvider.get()
        // The fallbacks keep construction from failing on a partial account. A playerId of "12345"
        // becomes 12345, while a missing or non-numeric one becomes 0. A missing server name or
        // market becomes an empty string. Only the package name's last segment is used, so
        // "x.y.game" gives "game", and a name with no dot is kept whole. The device kind comes
        // from the is_tablet resource.
        PaymentConfig(
            PaymentEnvironment.PRODUCTION,
            account.masterSession?.playerId?.toIntOrNull() ?: 0,
            activity.packageName.substringAfterLast('.'),
            account.worldSession?.world?.serverName ?: "",
            app.preferencesProvider.get().market.first ?: "",
            WebSettings.getDefaultUserAgent(activity),
            "",
            false,
            if (activity.resources.getBoolean(R.bool.is_tablet)) "tablet" else "phone",
            30000
        )
    }

    /**
     * Class-keyed table that every NavigatorFactory here wraps. An entry built with single gives
     * each screen asking for that class the same instance; a plain Provider entry gives a fresh
     * one, as for MapSearchViewModel and PaymentViewModel.
     */
    private val viewModels: Map<Class<*>, Provider<*>> = mapOf(
        GameVM::class.java to gameVmProvider,
        WebViewModel::class.java to webViewModelProvider,
        QuestsViewModel::class.java to questsViewModelProvider,
        CrmViewModel::class.java to crmViewModelProvider,
        MailVM::class.java to mailViewModelProvider,
        MapNavViewModel::class.java to mapViewModelProvider,
        MapSearchViewModel::class.java to Provider { MapSearchViewModel(MapRepository(app.apiHolderProvider.get())) },
        AccountViewModel::class.java to accountViewModelProvider,
        ReportsViewModel::class.java to reportsViewModelProvider,
        ReportVM::class.java to reportViewModelProvider,
        CategoryViewModel::class.java to forwardReportViewModelProvider,
        MenuViewModel::class.java to menuViewModelProvider,
        HqViewModel::class.java to hqViewModelProvider,
        EventViewModel::class.java to single { EventViewModel() },
        // A new one per request: the store screen's own store clears it (service disconnected) when the screen closes.
        PaymentViewModel::class.java to Provider { PaymentViewModel(paymentServiceProvider.get(), paymentConfigProvider.get()) },
        // The guest's "Register" on the account tab opens auth's registration screen here.
        RegistrationViewModel::class.java to Provider { RegistrationViewModel(app.accountRepositoryProvider.get(), com.hcaptcha.sdk.HCaptcha.getClient(activity)) },
    )

    /** The view models the game screens share. */
    fun viewModelFactory() = NavigatorFactory(viewModels)

    /** The mail screens' base (unnamed.VillageFragment): the view-model factory and the translations. */
    private fun mailScreen(fragment: VillageFragment) {
        // A new NavigatorFactory for each screen, but over the same map, so every mail screen
        // still gets the one MailVM.
        fragment.helper = viewModelFactory()
        fragment.translations = app.translationsManagerProvider.get()
    }

    /** The shared view models plus this recruitment screen's own RecruitmentVM (arguments building_type, recruitment_type). */
    fun recruitmentViewModelFactory(fragment: RecruitmentFragment) = NavigatorFactory(
        viewModels + (RecruitmentVM::class.java to RecruitmentFactory(
            villageWebDataProvider, accountProvider,
            Provider { fragment.requireArguments().getSerializable("recruitment_type") as RecruitmentController.QueueAction },
            Provider { fragment.requireArguments().getSerializable("building_type") as RecruitmentRepository.BuildingType },
            Provider { RecruitmentRepository(app.apiHolderProvider.get()) }
        ))
    )

    /**
     * Call this before any fragment is injected, since fragmentInjector is set here. The parameter
     * activity shadows the constructor's, so the fragment blocks below receive the activity passed
     * in here.
     */
    fun inject(activity: GameActivity) {
        activity.preferences = app.preferencesProvider.get()
        activity.translationsManager = app.translationsManagerProvider.get()
        activity.baseUrlForGameServer = app.gameServerProvider.get()
        // The activity's factory wraps the same map as the fragments' factories, so the activity
        // and its screens share view models.
        activity.vmFactory = viewModelFactory()
        activity.accountRepository = app.accountRepositoryProvider.get()
        // The same instances the payment view models use, taken from the single paymentService and
        // paymentConfig providers.
        activity.paymentService = paymentServiceProvider.get()
        activity.paymentConfig = paymentConfigProvider.get()
        activity.appStorage = app.appStorageProvider.get()
        // Providers are captured rather than values, so each fragment block calls get at the time
        // that fragment is injected.
        val translations = app.translationsManagerProvider
        val gameServer = app.gameServerProvider
        // Each AppComponent.entry pairs a fragment class with the block that fills that fragment's
        // fields; the blocks only assign, so a screen's fields are set again each time it is
        // injected.
        activity.fragmentInjector = AppComponent.dispatchingInjector(
            mapOf(
                AppComponent.entry<GameNavFragment> {
                    it.preferences = app.preferencesProvider.get()
                    // Field names differ from what they receive. gameServer's value also goes into
                    // the gameBridge, settingsStore, tracker, eventTracker, baseUrl and
                    // serverUrlProvider fields below. viewModelFactory() goes into dataRepository,
                    // gameNavigator, pendingRequest and settingsStore. navigator gets gameServer's
                    // value in some blocks and the activity in others.
                    it.settingsSync = gameServer.get()
                    it.webController = webViewModelProvider.get()
                    it.translationsManager = translations.get()
                    it.appStorage = app.appStorageProvider.get()
                },
                AppComponent.entry<BuildingTextOwner> {
                    it.translation = translations.get()
                    it.navigatorFactory = viewModelFactory()
                    it.resourceHelper = app.resourcesManagerProvider.get()
                },
                AppComponent.entry<VillageBuildingWebFragment> {
                    // gameState is the activity itself, so FragmentTask's onGameAction call on it
                    // reaches GameActivity.
                    it.gameState = activity
                    it.preferences = translations.get()
                },
                AppComponent.entry<VillageGameFragment> {
                    it.gameBridge = gameServer.get()
                    // The activity also serves as sessionManager, actionRouter, gameState,
                    // navigator, gameNavigator, gameSession, gameContext, game, callbacks and
                    // gameRepository in the blocks below.
                    it.sessionManager = activity
                },
                AppComponent.entry<NativeVillageFragment> {
                    it.translationsManager = translations.get()
                    it.webController = webViewModelProvider.get()
                },
                AppComponent.entry<VillageHeadquartersFragment> {
                    it.dataRepository = viewModelFactory()
                    it.translationsManager = translations.get()
                    it.navigator = gameServer.get()
                    it.actionRouter = activity
                    it.gameState = activity
                    it.appStorage = app.appStorageProvider.get()
                },
                AppComponent.entry<RecruitmentFragment> {
                    it.navigator = gameServer.get()
                    it.sessionManager = activity
                    it.translationsManager = translations.get()
                    // Built for each fragment because RecruitmentFactory reads this fragment's
                    // arguments. requireArguments throws when the fragment has none, and the casts
                    // fail when recruitment_type or building_type hold other types.
                    it.vmFactory = recruitmentViewModelFactory(it)
                },
                AppComponent.entry<MapNavFragment> {
                    it.navigatorFactory = viewModelFactory()
                    it.translation = translations.get()
                    it.settingsStore = gameServer.get()
                    it.gameContext = activity
                    it.webController = webViewModelProvider.get()
                },
                AppComponent.entry<MapVillageMenuDialog> {
                    it.webController = webViewModelProvider.get()
                    it.navigator = activity
                },
                AppComponent.entry<MapSearchFragment> {
                    it.gameNavigator = viewModelFactory()
                    it.translation = translations.get()
                },
                AppComponent.entry<MailNavFragment> { mailScreen(it) },
                AppComponent.entry<AllMailsFragment> { mailScreen(it) },
                AppComponent.entry<WriteNewMailFragment> { mailScreen(it) },
                AppComponent.entry<ForwardToFragment> { mailScreen(it) },
                AppComponent.entry<ReplayMailFragment> { mailScreen(it) },
                AppComponent.entry<PlayerContactsFragment> { mailScreen(it) },
                AppComponent.entry<DetailMailFragment> {
                    // The shared mail setup runs first; this block then adds the server value and
                    // the web view model under their own field names.
                    mailScreen(it)
                    it.baseUrlForGameServer = gameServer.get()
                    it.villageWebClient = webViewModelProvider.get()
                },
                AppComponent.entry<MailGroupFragment> {
                    it.translator = translations.get()
                    it.pendingRequest = viewModelFactory()
                },
                AppComponent.entry<ReportsNavFragment> { it.viewModelFactory = viewModelFactory() },
                AppComponent.entry<ReportsFragment> {
                    it.translationsManager = translations.get()
                    it.viewModelFactory = viewModelFactory()
                },
                AppComponent.entry<ReportFragment> {
                    it.settingsStore = viewModelFactory()
                    it.translations = translations.get()
                    it.tracker = gameServer.get()
                    it.game = activity
                },
                AppComponent.entry<SelectCategoryFragment> {
                    it.translationsManager = translations.get()
                    it.viewModelFactory = viewModelFactory()
                },
                AppComponent.entry<SelectFolderFragment> {
                    it.vmFactory = viewModelFactory()
                    it.translationsManager = translations.get()
                },
                AppComponent.entry<ForwardReportFragment> {
                    it.viewModelFactory = viewModelFactory()
                    it.translationsManager = translations.get()
                },
                AppComponent.entry<QuestsFragment> {
                    it.viewModelFactory = viewModelFactory()
                    it.gameRepository = activity
                    it.preferences = app.preferencesProvider.get()
                    it.translationsManager = translations.get()
                },
                AppComponent.entry<QuestFragment> {
                    it.preferences = app.preferencesProvider.get()
                    it.translationsManager = translations.get()
                    it.gameRepository = activity
                    it.viewModelFactory = viewModelFactory()
                },
                AppComponent.entry<MenuNavFragment> {
                    it.translationsManager = translations.get()
                    it.preferences = app.preferencesProvider.get()
                    it.villageWebBridge = webViewModelProvider.get()
                    it.gameSession = activity
                    it.vmFactory = viewModelFactory()
                },
                AppComponent.entry<MenuPageFragment> {
                    it.translation = translations.get()
                    it.res = app.resourcesManagerProvider.get()
                    it.pref = app.preferencesProvider.get()
                    it.baseUrl = gameServer.get()
                    it.navigator = activity
                },
                AppComponent.entry<AccountNavFragment> {
                    it.translationsManager = translations.get()
                    it.serverUrlProvider = gameServer.get()
                },
                AppComponent.entry<AccountFragment> {
                    it.eventTracker = gameServer.get()
                    it.gameNavigator = activity
                    it.settingsStore = viewModelFactory()
                    it.translationsManager = translations.get()
                },
                AppComponent.entry<AccountMarketFragment> {
                    it.translationsManager = translations.get()
                    // FactoryProducer returns this field, so if this block has not run before the
                    // AccountViewModel is first requested, FactoryProducer throws for
                    // navigatorFactory.
                    it.navigatorFactory = viewModelFactory()
                    it.callbacks = activity
                    it.serverUrlProvider = gameServer.get()
                },
                AppComponent.entry<AboutFragment> { it.translationsManager = translations.get() },
                AppComponent.entry<AboutWebFragment> {
                    it.translationsManager = translations.get()
                    // webHelper is the shared WebViewModel, as for the game, map, menu and mail
                    // detail screens.
                    it.webHelper = webViewModelProvider.get()
                },
                AppComponent.entry<StoreFragment> {
                    it.translationsManager = translations.get()
                    it.baseUrlForGameServer = gameServer.get()
                },
                AppComponent.entry<CampaignDialogFragment> { it.translationsManager = translations.get() },
                AppComponent.entry<RegistrationPromptDialog> { it.translationManager = translations.get() },
                AppComponent.entry<WelcomeBannerDialog> {
                    // WelcomeBannerDialog's callbacks, like AccountMarketFragment's, are the
                    // activity.
                    it.callbacks = activity
                    it.translationsManager = translations.get()
                },
            )
        )
    }
}
