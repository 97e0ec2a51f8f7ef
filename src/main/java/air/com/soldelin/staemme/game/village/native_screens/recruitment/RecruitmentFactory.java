/*
 * Builds a RecruitmentVM on each get() call by taking one value from each of five injected
 * providers and passing them to the constructor. The factory keeps only the providers, so each
 * call asks them again. Whether that gives new or shared instances depends on how each provider is
 * scoped. The constructor only stores the providers, and nothing is resolved until get() runs.
 */
package air.com.soldelin.staemme.game.village.native_screens.recruitment;

import air.com.soldelin.staemme.auth.repository.Account;

import javax.inject.Provider;

import unnamed.RecruitmentRepository;
import unnamed.ValueSource;
import unnamed.VillageWebViewModel;

/**
 * 用于创建RecruitmentVM的工厂类
 **/
public final class RecruitmentFactory implements ValueSource<RecruitmentVM> {

    public final Provider<VillageWebViewModel> gameProvider;

    public final Provider<Account> accountProvider;

    public final Provider<RecruitmentController.QueueAction> controllerFactoryProvider;

    public final Provider<RecruitmentRepository.BuildingType> dataFactoryProvider;

    public final Provider<RecruitmentRepository> repositoryProvider;

    public RecruitmentFactory(
            final Provider<VillageWebViewModel> gameProvider,
            final Provider<Account> accountProvider,
            final Provider<RecruitmentController.QueueAction> controllerFactoryProvider,
            final Provider<RecruitmentRepository.BuildingType> dataFactoryProvider,
            final Provider<RecruitmentRepository> repositoryProvider
    ) {
        this.gameProvider = gameProvider;
        this.accountProvider = accountProvider;
        this.controllerFactoryProvider = controllerFactoryProvider;
        this.dataFactoryProvider = dataFactoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RecruitmentVM get() {
    // Providers are read in constructor argument order. An exception from any of them propagates
    // out of get() and no view model is built.
    final VillageWebViewModel game = this.gameProvider.get();
    final Account account = this.accountProvider.get();
    final RecruitmentController.QueueAction factory = this.controllerFactoryProvider.get();
    final RecruitmentRepository.BuildingType factory2 = this.dataFactoryProvider.get();
    final RecruitmentRepository recruitmentData = this.repositoryProvider.get();
    return new RecruitmentVM(game, account, factory, factory2, recruitmentData);
    }
}
