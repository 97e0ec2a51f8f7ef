/*
 * Wires a VillageHeadquartersFragment from the app-wide and game-screen components. The
 * constructor builds one HqViewModelProvider per injector from the screen's village-web and
 * account providers and the app's session-helper provider, so every fragment this injector fills
 * shares that provider. injectMembers builds a fresh read-only map from view-model class to
 * provider, wraps it in a NavigatorFactory for dataRepository, then sets translations manager,
 * navigator, actionRouter, gameState and appStorage by calling each provider's get().
 */
package unnamed;

import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.map.MapNavViewModel;
import air.com.soldelin.staemme.game.crm.CrmViewModel;
import air.com.soldelin.staemme.game.account.AccountViewModel;
import air.com.soldelin.staemme.game.quests.QuestsViewModel;
import air.com.soldelin.staemme.game.reports.CategoryViewModel;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;
import air.com.soldelin.staemme.game.reports.ReportVM;
import air.com.soldelin.staemme.game.menu.MenuViewModel;

import java.util.Collections;
import java.util.Map;

public final class VillageHeadquartersFragmentInjector implements Injector {
    public final AppComponent appComponent;
    public final GameComponent screenComponent;
    public final HqViewModelProvider dataSource;

    public VillageHeadquartersFragmentInjector(AppComponent appComponent, GameComponent screenComponent) {
        this.appComponent = appComponent;
        this.screenComponent = screenComponent;
        // Built once here and reused as the HqViewModel entry in every map that injectMembers
        // builds.
        dataSource = new HqViewModelProvider(screenComponent.villageWebProvider, screenComponent.accountProvider, appComponent.sessionHelperProvider);
    }

    @Override
    public final void injectMembers(Object obj) {
        // Any other type fails the cast with ClassCastException.
        VillageHeadquartersFragment fragment = (VillageHeadquartersFragment) obj;
        // Capacity 15 matches the fifteen entries: fourteen screen-wide view-model providers plus
        // HqViewModel mapped to dataSource.
        Map providers = CollectionUtils.newMapWithCapacity(15);
        providers.put(GameVM.class, screenComponent.gameVmProvider);
        providers.put(air.com.soldelin.staemme.game.village.web.VillageWebViewModel.class, screenComponent.webViewModelProvider);
        providers.put(MapNavViewModel.class, screenComponent.mapNavViewModelProvider);
        providers.put(CrmViewModel.class, screenComponent.crmViewModelProvider);
        providers.put(AccountViewModel.class, screenComponent.accountViewModelProvider);
        providers.put(QuestsViewModel.class, screenComponent.questsViewModelProvider);
        providers.put(CategoryViewModel.class, screenComponent.categoryViewModelProvider);
        providers.put(ReportsViewModel.class, screenComponent.reportsViewModelProvider);
        providers.put(ReportVM.class, screenComponent.reportViewModelProvider);
        providers.put(MapSearchViewModel.class, screenComponent.mapSearchViewModelProvider);
        providers.put(MailViewModel2.class, screenComponent.mailViewModelProvider);
        providers.put(MenuViewModel.class, screenComponent.menuViewModelProvider);
        providers.put(ExtraViewModel.class, screenComponent.extraViewModelProvider);
        providers.put(PaymentViewModel.class, screenComponent.paymentViewModelProvider);
        providers.put(HqViewModel.class, dataSource);
        Map build = providers.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(providers);
        fragment.dataRepository = new NavigatorFactory(build);
        fragment.translationsManager = appComponent.translationsManagerProvider.get();
        fragment.navigator = appComponent.navigatorProvider.get();
        // actionRouter is filled from the screen's session-manager provider.
        fragment.actionRouter = screenComponent.sessionManagerProvider.get();
        fragment.gameState = screenComponent.gameStateProvider.get();
        fragment.appStorage = appComponent.appStorageProvider.get();
    }
}
