/*
 * Builds the dependency graph for one GameActivity and hands it to that activity. The constructor
 * turns AppComponent's shared providers and the activity into providers, view model factories and
 * per-screen injector factories, in dependency order. buildComponentMap gathers fourteen view
 * model factories under their view model classes for a NavigatorFactory. inject, which needs a
 * fully constructed component, casts its argument to GameActivity, fills its fields from the
 * providers and installs a DispatchingInjector keyed by activity, fragment and dialog class.
 */
package unnamed;

import air.com.soldelin.staemme.auth.activity.AuthActivity;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.account.AboutFragment;
import air.com.soldelin.staemme.game.account.AboutWebFragment;
import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.account.AccountMarketFragment;
import air.com.soldelin.staemme.game.account.AccountNavFragment;
import air.com.soldelin.staemme.game.account.AccountViewModel;
import air.com.soldelin.staemme.game.crm.CampaignDialogFragment;
import air.com.soldelin.staemme.game.crm.CrmViewModel;
import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;
import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;
import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;
import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;
import air.com.soldelin.staemme.game.mail.fragments.MailNavFragment;
import air.com.soldelin.staemme.game.mail.fragments.PlayerContactsFragment;
import air.com.soldelin.staemme.game.mail.fragments.ReplayMailFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;
import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.map.MapNavViewModel;
import air.com.soldelin.staemme.game.map.menu.MapVillageMenuDialog;
import air.com.soldelin.staemme.game.menu.MenuNavFragment;
import air.com.soldelin.staemme.game.menu.MenuViewModel;
import air.com.soldelin.staemme.game.quests.QuestFragment;
import air.com.soldelin.staemme.game.quests.QuestsFragment;
import air.com.soldelin.staemme.game.quests.QuestsNavFragment;
import air.com.soldelin.staemme.game.quests.QuestsViewModel;
import air.com.soldelin.staemme.game.reports.CategoryViewModel;
import air.com.soldelin.staemme.game.reports.ForwardReportFragment;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportVM;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsNavFragment;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;
import air.com.soldelin.staemme.game.reports.SelectCategoryFragment;
import air.com.soldelin.staemme.game.reports.SelectFolderFragment;
import air.com.soldelin.staemme.game.village.GameNavFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.VillageGameFragment;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;
import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment;
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel;

import com.soldelin.core.frontend.payment.PaymentService;
import com.soldelin.core.frontend.payment.callbacks.PaymentCallbacks;
import com.soldelin.core.frontend.payment.data.PaymentConfig;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One instance serves one activity, because the activity is captured in activityHolder at
 * construction. Each injector factory gets this object, so they share the providers declared
 * below.
 */
public final class GameComponent implements Component {

    /**
     * Self-reference kept as a public field, so holders of the component can reach it under this
     * name as well as directly.
     */
    public final GameComponent component = this;

    public final AppComponent appComponent;
    /**
     * Wraps the GameActivity passed to the constructor; account, base URL, navigator, payment
     * service, activity service and mail state factories read the activity from here, and it also
     * backs gameCallbacksProvider.
     */
    public final InstanceHolder activityHolder;

    public final WebSourceFactory villageWebSource;
    public final PaymentViewModelFactory paymentViewModelFactory;

    public final ProviderWrapper<GameCallbacks> gameCallbacksProvider;
    public final ProviderWrapper<GameVM> gameVmProvider;
    public final ProviderWrapper<QuestsViewModel> questsViewModelProvider;
    public final ProviderWrapper<CrmViewModel> crmViewModelProvider;
    /**
     * Built from the translations manager and app storage, and shared by the GameVM, web view
     * model, map view model, ReportVM factory and WebSourceFactory, so those consumers draw from
     * one provider.
     */
    public final ProviderWrapper<GameRepository> villageWebViewModelProvider;
    public final ProviderWrapper<MapNavViewModel> mapViewModelProvider;
    public final ProviderWrapper<Account> accountProvider;
    public final ProviderWrapper<PaymentCallbacks> paymentCallbacksProvider;
    public final ProviderWrapper<PaymentService> paymentServiceProvider;
    public final ProviderWrapper<PaymentConfig> paymentConfigProvider;
    public final ProviderWrapper<Navigator> navigatorProvider;
    public final ProviderWrapper<String> baseUrlProvider;
    /**
     * These view model factories are stored without a ScopedProvider wrapper and are registered
     * directly in buildComponentMap alongside the wrapped providers.
     */
    public final AccountViewModelFactory navigatorHolder;
    public final ReportsViewModelFactory gameDataHolder;
    public final ReportVMFactory villageRepository;
    public final SwitchFactory dispatcher;
    public final PairSwitchFactory viewStateFactory;
    public final MailViewModelFactory mailFactory;
    public final MenuViewModelFactory menuFactory;
    public final RegistrationViewModelFactory invalidSessionProvider;
    public final ProviderWrapper<VillageWebViewModel> webViewModelProvider;
    public final VillageBuildingWebInjectorFactory villageBuildingWebInjector;
    public final AboutInjectorFactory aboutInjector;
    public final AboutWebInjectorFactory aboutWebInjector;
    public final AccountInjectorFactory accountInjector;
    public final AccountMarketInjectorFactory accountMarketInjector;
    public final RecruitmentInjectorFactory recruitmentInjector;
    public final AccountNavInjectorFactory accountNavInjector;
    public final StoreMailsInjectorFactory storeInjector;
    public final CampaignDetailMailInjectorFactory campaignInjector;
    public final StoreMailsInjectorFactory mailInjector;
    public final CampaignDetailMailInjectorFactory detailMailInjector;
    public final ForwardToInjectorFactory forwardToInjector;
    public final MailGroupInjectorFactory mailGroupInjector;
    public final MailMessageInjectorFactory messageInjector;
    public final MailNavInjectorFactory mailNavInjector;
    public final PlayerContactSelectInjectorFactory playerContactSelectInjector;
    public final PlayerContactsInjectorFactory playerContactsInjector;
    public final ReplayMailInjectorFactory replayMailInjector;
    public final WriteNewMailInjectorFactory writeNewMailInjector;
    public final MailComposeInjectorFactory mailComposeInjector;
    public final ViewFragmentInjectorFactory viewFragmentInjector;
    public final MapSearchInjectorFactory mapSearchInjector;
    public final VillageMenuInjectorFactory villageMenuInjector;
    public final MapNavInjectorFactory mapNavInjector;
    public final MenuPageInjectorFactory menuPageInjector;
    public final MenuNavInjectorFactory menuNavInjector;
    public final QuestInjectorFactory questInjector;
    public final QuestsInjectorFactory questsInjector;
    public final QuestsNavInjectorFactory questsNavInjector;
    public final RegistrationPromptInjectorFactory registrationPromptInjector;
    public final ForwardReportInjectorFactory forwardReportInjector;
    public final ReportInjectorFactory reportInjector;
    public final ReportsInjectorFactory reportsInjector;
    public final ReportsNavInjectorFactory reportsNavInjector;
    public final SelectCategoryInjectorFactory selectCategoryInjector;
    public final SelectFolderInjectorFactory selectFolderInjector;
    public final GameNavInjectorFactory gameNavInjector;
    public final VillageGameInjectorFactory villageGameInjector;
    public final WelcomeBannerInjectorFactory welcomeBannerInjector;
    public final HeadquartersInjectorFactory headquartersInjector;
    public final NativeVillageInjectorFactory nativeVillageInjector;
    public final RecruitmentControllerInjectorFactory recruitmentControllerInjector;
    public final RegistrationDialogInjectorFactory welcomeInjector;
    /**
     * Assigned last in the constructor, after every injector factory has received this. A factory
     * that read these two fields while being constructed would see null.
     */
    public final ProviderWrapper<MailStateHolder> mailStateProvider;
    public final ProviderWrapper<MailCounter> mailCounterProvider;

    /**
     * The order of assignments matters. accountProvider and villageWebViewModelProvider come first
     * because later factories take them, and crmViewModelProvider reads this.accountProvider. A
     * qualified read of a final field that is not yet assigned compiles but yields null, so moving
     * an assignment below its first use would pass null in silently.
     */
    public GameComponent(AppComponent appComponent, GameActivity gameActivity) {
        this.appComponent = appComponent;

        // Later factories get this holder and not the raw activity.
        activityHolder = InstanceHolder.of(gameActivity);

        accountProvider = ScopedProvider.of(new ActivityAccountFactory(activityHolder));
        villageWebViewModelProvider = ScopedProvider.of(new GameRepositoryFactory(appComponent.translationsManagerProvider, appComponent.appStorageProvider));

        // Local alias; the same storage provider is also read directly from appComponent further
        // down.
        ProviderWrapper<AppStorage> aStorage = appComponent.appStorageProvider;
        // Used only as an input to GameVMFactory, so it is not kept as a field.
        VillageDataFactory contextStorage = new VillageDataFactory(appComponent.apiProvider, aStorage);
        gameVmProvider = ScopedProvider.of(new GameVMFactory(accountProvider, villageWebViewModelProvider, contextStorage, aStorage));
        baseUrlProvider = ScopedProvider.of(new ActivitySwitchFactory(activityHolder, 1));
        villageWebSource = new WebSourceFactory(villageWebViewModelProvider, appComponent.gameServerProvider);
        // The activity holder itself is wrapped as the source of GameCallbacks, so callbacks
        // resolve to this component's activity.
        gameCallbacksProvider = ScopedProvider.of(activityHolder);
        questsViewModelProvider = ScopedProvider.of(new QuestsViewModelFactory(new QuestRepositoryFactory(appComponent.apiProvider)));
        crmViewModelProvider = ScopedProvider.of(new CrmViewModelFactory(this.accountProvider, appComponent.apiProvider));
        // Local raw-typed provider combining the callbacks, GameVM, quests and CRM providers. It
        // is only passed to the web view model factory below, so those four must already be
        // assigned.
        ProviderWrapper vmFactoryProvider = ScopedProvider.of(new WebBridgeFactory(gameCallbacksProvider, gameVmProvider, questsViewModelProvider, crmViewModelProvider));
        // Takes villageWebSource unwrapped, while its other inputs are scoped providers.
        webViewModelProvider = ScopedProvider.of(new VillageWebViewModelFactory(baseUrlProvider, villageWebViewModelProvider, villageWebSource, vmFactoryProvider, appComponent.gameServerProvider));
        mapViewModelProvider = ScopedProvider.of(new MapNavViewModelFactory(new MapRepositoryFactory(appComponent.apiProvider, 1), villageWebViewModelProvider));

        navigatorProvider = ScopedProvider.of(new SwitchFactory(activityHolder, 1));
        // Account view model inputs are the navigator provider from the previous line plus an
        // API-backed account source.
        navigatorHolder = new AccountViewModelFactory(navigatorProvider, new AccountApiFactory(appComponent.apiProvider));

        // One report source is shared by all report view models
        ReportRepositoryFactory reportRepository = new ReportRepositoryFactory(appComponent.apiProvider);
        // reportRepository feeds the reports list factory, the single report factory together with
        // the game repository provider, and the category entry registered from dispatcher.
        gameDataHolder = new ReportsViewModelFactory(reportRepository);
        villageRepository = new ReportVMFactory(reportRepository, villageWebViewModelProvider);
        // The same SwitchFactory class backs navigatorProvider, where it gets the activity holder
        // and 1. Here it gets the report repository and 2, so the two instances differ in both
        // source and integer argument.
        dispatcher = new SwitchFactory(reportRepository, 2);

        viewStateFactory = new PairSwitchFactory(appComponent.searchRepositoryProvider, appComponent.appStorageProvider, 1);
        mailFactory = new MailViewModelFactory(appComponent.mailRepositoryProvider, appComponent.appStorageProvider);
        menuFactory = new MenuViewModelFactory(appComponent.menuRepositoryProvider, appComponent.appStorageProvider);
        invalidSessionProvider = new RegistrationViewModelFactory(appComponent.accountRepositoryProvider, 0);

        // Payment inputs are built in dependency order: the callbacks and service holder
        // singletons, then the service from activity plus both, then config from account and
        // preferences, then the view model factory from service and config.
        paymentCallbacksProvider = ScopedProvider.of(PaymentCallbacksFactory.Holder.INSTANCE);
        ProviderWrapper paymentServiceHolderProvider = ScopedProvider.of(PaymentServiceHolderFactory.Holder.INSTANCE);
        paymentServiceProvider = ScopedProvider.of(new PaymentServiceFactory(activityHolder, paymentCallbacksProvider, paymentServiceHolderProvider));
        paymentConfigProvider = ScopedProvider.of(new PaymentConfigFactory(accountProvider, appComponent.preferencesProvider));
        paymentViewModelFactory = new PaymentViewModelFactory(paymentServiceProvider, paymentConfigProvider);

        // Injector factories are created after every provider field except mailStateProvider and
        // mailCounterProvider, and each receives this. The two StoreMailsInjectorFactory and two
        // CampaignDetailMailInjectorFactory instances differ only in their integer argument and
        // are registered for different fragment classes in inject.
        villageBuildingWebInjector = new VillageBuildingWebInjectorFactory(this);
        aboutInjector = new AboutInjectorFactory(this, 1);
        aboutWebInjector = new AboutWebInjectorFactory(this, 1);
        accountInjector = new AccountInjectorFactory(this);
        accountMarketInjector = new AccountMarketInjectorFactory(this);
        recruitmentInjector = new RecruitmentInjectorFactory(this);
        accountNavInjector = new AccountNavInjectorFactory(this);
        storeInjector = new StoreMailsInjectorFactory(this, 1);
        campaignInjector = new CampaignDetailMailInjectorFactory(this, 1);
        mailInjector = new StoreMailsInjectorFactory(this, 0);
        detailMailInjector = new CampaignDetailMailInjectorFactory(this, 0);
        forwardToInjector = new ForwardToInjectorFactory(this);
        mailGroupInjector = new MailGroupInjectorFactory(this);
        messageInjector = new MailMessageInjectorFactory(this);
        mailNavInjector = new MailNavInjectorFactory(this);
        playerContactSelectInjector = new PlayerContactSelectInjectorFactory(this);
        playerContactsInjector = new PlayerContactsInjectorFactory(this);
        replayMailInjector = new ReplayMailInjectorFactory(this);
        writeNewMailInjector = new WriteNewMailInjectorFactory(this);
        mailComposeInjector = new MailComposeInjectorFactory(this);
        // viewFragmentInjector, questsNavInjector and recruitmentControllerInjector are built
        // without the component, so they cannot read its providers.
        viewFragmentInjector = new ViewFragmentInjectorFactory();
        mapSearchInjector = new MapSearchInjectorFactory(this);
        villageMenuInjector = new VillageMenuInjectorFactory(this);
        mapNavInjector = new MapNavInjectorFactory(this);
        menuPageInjector = new MenuPageInjectorFactory(this);
        menuNavInjector = new MenuNavInjectorFactory(this);
        questInjector = new QuestInjectorFactory(this);
        questsInjector = new QuestsInjectorFactory(this);
        questsNavInjector = new QuestsNavInjectorFactory();
        registrationPromptInjector = new RegistrationPromptInjectorFactory(this, 1);
        forwardReportInjector = new ForwardReportInjectorFactory(this);
        reportInjector = new ReportInjectorFactory(this);
        reportsInjector = new ReportsInjectorFactory(this, 1);
        reportsNavInjector = new ReportsNavInjectorFactory(this, 1);
        selectCategoryInjector = new SelectCategoryInjectorFactory(this, 1);
        selectFolderInjector = new SelectFolderInjectorFactory(this, 1);
        gameNavInjector = new GameNavInjectorFactory(this, 1);
        villageGameInjector = new VillageGameInjectorFactory(this, 1);
        welcomeBannerInjector = new WelcomeBannerInjectorFactory(this, 1);
        headquartersInjector = new HeadquartersInjectorFactory(this, 1);
        nativeVillageInjector = new NativeVillageInjectorFactory(this);
        recruitmentControllerInjector = new RecruitmentControllerInjectorFactory();
        welcomeInjector = new RegistrationDialogInjectorFactory(this);

        // Local scoped provider built from the activity holder; it is consumed only by the mail
        // state factory on the next line.
        ProviderWrapper activityServiceProvider = ScopedProvider.of(new ActivityServiceFactory(activityHolder, 1));
        mailStateProvider = ScopedProvider.of(new MailStateHolderFactory(activityHolder, appComponent.translationsManagerProvider, activityServiceProvider));
        mailCounterProvider = ScopedProvider.of(MailCounterFactory.Holder.INSTANCE);
    }

    // View model providers keyed by view model class
    public final NavigatorFactory buildComponentMap() {
        // Called on each inject, so each injection builds a new map. The expected size matches the
        // fourteen puts below, and the keys are distinct class literals, so no entry overwrites
        // another. LinkedHashMap keeps the insertion order.
        Map viewModels = CollectionUtils.newLinkedHashMapWithExpectedSize(14);

        viewModels.put(GameVM.class, gameVmProvider);
        viewModels.put(VillageWebViewModel.class, webViewModelProvider);
        viewModels.put(MapNavViewModel.class, mapViewModelProvider);
        viewModels.put(CrmViewModel.class, crmViewModelProvider);
        viewModels.put(AccountViewModel.class, navigatorHolder);
        viewModels.put(QuestsViewModel.class, questsViewModelProvider);
        viewModels.put(ReportsViewModel.class, gameDataHolder);
        viewModels.put(ReportVM.class, villageRepository);
        viewModels.put(CategoryViewModel.class, dispatcher);
        viewModels.put(SearchViewModel.class, viewStateFactory);
        viewModels.put(MailViewModel.class, mailFactory);
        viewModels.put(MenuViewModel.class, menuFactory);
        viewModels.put(RegistrationViewModel.class, invalidSessionProvider);
        viewModels.put(PaymentViewModel.class, paymentViewModelFactory);

        // NavigatorFactory receives a read-only view, so it can look entries up but not add or
        // replace them.
        Map readOnlyViewModels = viewModels.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(viewModels);
        return new NavigatorFactory(readOnlyViewModels);
    }

    /**
     * The cast throws ClassCastException for anything but a GameActivity. The constructor must
     * have finished, since every value comes from fields assigned there. Fields are filled in this
     * order: app-level values, the view model factory, the fragment injector, then account, mail,
     * payment and storage objects.
     */
    @Override
    public final void inject(Object injectable) {
        GameActivity gameActivity = (GameActivity) injectable;

        gameActivity.preferences = appComponent.preferencesProvider.get();
        gameActivity.translationsManager = appComponent.translationsManagerProvider.get();
        // The game server URL comes from the app-level provider, not from this component's
        // baseUrlProvider.
        gameActivity.baseUrlForGameServer = appComponent.gameServerProvider.get();
        gameActivity.vmFactory = buildComponentMap();

        // Entries go in one per class; besides this component's fragment and dialog injectors, the
        // AuthActivity and GameActivity injectors from AppComponent are included, so the
        // dispatcher also resolves those activities.
        MapBuilder fragmentBuilder = new MapBuilder(3);

        fragmentBuilder.put(AuthActivity.class, appComponent.authActivityInjector);
        fragmentBuilder.put(GameActivity.class, appComponent.gameActivityInjector);
        fragmentBuilder.put(VillageBuildingWebFragment.class, villageBuildingWebInjector);
        fragmentBuilder.put(AboutFragment.class, aboutInjector);
        fragmentBuilder.put(AboutWebFragment.class, aboutWebInjector);
        fragmentBuilder.put(AccountFragment.class, accountInjector);
        fragmentBuilder.put(AccountMarketFragment.class, accountMarketInjector);
        fragmentBuilder.put(RecruitmentFragment.class, recruitmentInjector);
        fragmentBuilder.put(AccountNavFragment.class, accountNavInjector);
        // StoreFragment and AllMailsFragment share the StoreMailsInjectorFactory class but get
        // separate instances built with 1 and 0.
        fragmentBuilder.put(StoreFragment.class, storeInjector);
        fragmentBuilder.put(CampaignDialogFragment.class, campaignInjector);
        fragmentBuilder.put(AllMailsFragment.class, mailInjector);
        fragmentBuilder.put(DetailMailFragment.class, detailMailInjector);
        fragmentBuilder.put(ForwardToFragment.class, forwardToInjector);
        fragmentBuilder.put(MailGroupFragment.class, mailGroupInjector);
        fragmentBuilder.put(MailMessageFragment.class, messageInjector);
        fragmentBuilder.put(MailNavFragment.class, mailNavInjector);
        fragmentBuilder.put(PlayerContactSelectFragment.class, playerContactSelectInjector);
        fragmentBuilder.put(PlayerContactsFragment.class, playerContactsInjector);
        fragmentBuilder.put(ReplayMailFragment.class, replayMailInjector);
        fragmentBuilder.put(WriteNewMailFragment.class, writeNewMailInjector);
        fragmentBuilder.put(MailComposeFragment.class, mailComposeInjector);
        fragmentBuilder.put(ViewFragment.class, viewFragmentInjector);
        fragmentBuilder.put(MapSearchFragment.class, mapSearchInjector);
        fragmentBuilder.put(MapVillageMenuDialog.class, villageMenuInjector);
        fragmentBuilder.put(MapNavFragment.class, mapNavInjector);
        fragmentBuilder.put(MenuPageFragment.class, menuPageInjector);
        fragmentBuilder.put(MenuNavFragment.class, menuNavInjector);
        fragmentBuilder.put(QuestFragment.class, questInjector);
        fragmentBuilder.put(QuestsFragment.class, questsInjector);
        fragmentBuilder.put(QuestsNavFragment.class, questsNavInjector);
        fragmentBuilder.put(RegistrationPromptDialog.class, registrationPromptInjector);
        fragmentBuilder.put(ForwardReportFragment.class, forwardReportInjector);
        fragmentBuilder.put(ReportFragment.class, reportInjector);
        fragmentBuilder.put(ReportsFragment.class, reportsInjector);
        fragmentBuilder.put(ReportsNavFragment.class, reportsNavInjector);
        fragmentBuilder.put(SelectCategoryFragment.class, selectCategoryInjector);
        fragmentBuilder.put(SelectFolderFragment.class, selectFolderInjector);
        fragmentBuilder.put(GameNavFragment.class, gameNavInjector);
        fragmentBuilder.put(VillageGameFragment.class, villageGameInjector);
        fragmentBuilder.put(WelcomeBannerDialog.class, welcomeBannerInjector);
        fragmentBuilder.put(VillageHeadquartersFragment.class, headquartersInjector);
        fragmentBuilder.put(NativeVillageFragment.class, nativeVillageInjector);
        fragmentBuilder.put(RecruitmentController.class, recruitmentControllerInjector);
        fragmentBuilder.put(RegistrationDialog.class, welcomeInjector);

        // The cast assumes MapBuilder keeps its entries in a LinkedHashMap; any other map type
        // there throws ClassCastException during injection.
        Map builtFragments = (LinkedHashMap) fragmentBuilder.contents;
        Map mapFragment = builtFragments.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(builtFragments);

        // Fragments built later look up their injector by class in this read-only map.
        gameActivity.fragmentInjector = new DispatchingInjector<>(mapFragment);

        gameActivity.accountRepository = appComponent.accountRepositoryProvider.get();
        // mailStateProvider was assigned last in the constructor, so it is read here only after
        // construction has completed.
        gameActivity.mailStateHolder = mailStateProvider.get();
        gameActivity.paymentService = paymentServiceProvider.get();
        gameActivity.paymentConfig = paymentConfigProvider.get();
        gameActivity.appStorage = appComponent.appStorageProvider.get();
    }
}
