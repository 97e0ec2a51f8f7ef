/*
 * Wires a RecruitmentFragment from the app-wide and game-screen components. The constructor builds
 * one RecruitmentFactory per injector from the screen's village-web and account providers, a
 * controller provider and an Rx view-model provider over the given fragment, and an answer-manager
 * provider over the app context. injectMembers then sets the fragment's navigator and
 * sessionManager, gives it a NavigatorFactory over a map from view-model class to provider, and
 * sets its translations manager last. Provider get() calls happen on each injection, while the map
 * entries hand over the providers themselves.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFactory;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentVM;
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

public final class RecruitmentFragmentInjector implements Injector {
    public final AppComponent appComponent;
    public final GameComponent screenComponent;
    public final RecruitmentFactory recruitmentHandler;

    public RecruitmentFragmentInjector(AppComponent appComponent, GameComponent screenComponent, RecruitmentFragment fragment) {
        this.appComponent = appComponent;
        this.screenComponent = screenComponent;
        // The fragment passed here is wrapped once, and both the controller and Rx view-model
        // providers are built over that same wrapper; it need not be the object later given to
        // injectMembers.
        FixedProvider fragmentProvider = FixedProvider.of(fragment);
        RecruitmentControllerProvider controllerProvider = new RecruitmentControllerProvider(fragmentProvider);
        RecruitmentRxViewModelProvider rxViewModelProvider = new RecruitmentRxViewModelProvider(fragmentProvider);
        AnswerManagerProvider answerManagerProvider = new AnswerManagerProvider(appComponent.appContextProvider);
        this.recruitmentHandler = new RecruitmentFactory(screenComponent.villageWebProvider, screenComponent.accountProvider, controllerProvider, rxViewModelProvider, answerManagerProvider);
    }

    @Override
    public final void injectMembers(Object obj) {
        // Any other type fails the cast with ClassCastException.
        RecruitmentFragment recruitmentFragment = (RecruitmentFragment) obj;
        recruitmentFragment.navigator = this.appComponent.navigatorProvider.get();
        recruitmentFragment.sessionManager = this.screenComponent.sessionManagerProvider.get();
        // Capacity 15 matches the fifteen entries: fourteen screen-wide view-model providers plus
        // RecruitmentVM mapped to the factory built in the constructor.
        Map providers = CollectionUtils.newMapWithCapacity(15);
        providers.put(GameVM.class, this.screenComponent.gameVmProvider);
        providers.put(air.com.soldelin.staemme.game.village.web.VillageWebViewModel.class, this.screenComponent.webViewModelProvider);
        providers.put(MapNavViewModel.class, this.screenComponent.mapNavViewModelProvider);
        providers.put(CrmViewModel.class, this.screenComponent.crmViewModelProvider);
        providers.put(AccountViewModel.class, this.screenComponent.accountViewModelProvider);
        providers.put(QuestsViewModel.class, this.screenComponent.questsViewModelProvider);
        providers.put(CategoryViewModel.class, this.screenComponent.categoryViewModelProvider);
        providers.put(ReportsViewModel.class, this.screenComponent.reportsViewModelProvider);
        providers.put(ReportVM.class, this.screenComponent.reportViewModelProvider);
        providers.put(MapSearchViewModel.class, this.screenComponent.mapSearchViewModelProvider);
        providers.put(MailViewModel2.class, this.screenComponent.mailViewModelProvider);
        providers.put(MenuViewModel.class, this.screenComponent.menuViewModelProvider);
        providers.put(ExtraViewModel.class, this.screenComponent.extraViewModelProvider);
        providers.put(PaymentViewModel.class, this.screenComponent.paymentViewModelProvider);
        providers.put(RecruitmentVM.class, this.recruitmentHandler);
        // The fragment receives a read-only view, so NavigatorFactory cannot add or remove entries
        // through it.
        Map built = providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers);
        recruitmentFragment.pendingState = new NavigatorFactory(built);
        recruitmentFragment.translationsManager = this.appComponent.translationsManagerProvider.get();
    }
}
