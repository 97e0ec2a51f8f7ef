package air.com.soldelin.staemme.game.village.native_screens.recruitment;

import air.com.soldelin.staemme.auth.repository.Account;

import unnamed.ControllerFactoryProvider;
import unnamed.DataFactoryProvider;
import unnamed.DependencyProvider;
import unnamed.GameApi;
import unnamed.RecruitmentData;
import unnamed.RepositoryProvider;
import unnamed.ValueSource;

/**
 * 用于创建RecruitmentVM的工厂类
 **/
public final class RecruitmentFactory implements ValueSource {

    public final DependencyProvider<GameApi> gameProvider;

    public final DependencyProvider<Account> accountProvider;

    public final ControllerFactoryProvider controllerFactoryProvider;

    public final DataFactoryProvider dataFactoryProvider;

    public final RepositoryProvider repositoryProvider;

    /**
     * Only stores the providers. Nothing is resolved until get is called.
     */
    public RecruitmentFactory(
            final DependencyProvider<GameApi> gameProvider,
            final DependencyProvider<Account> accountProvider,
            final ControllerFactoryProvider controllerFactoryProvider,
            final DataFactoryProvider dataFactoryProvider,
            final RepositoryProvider repositoryProvider
    ) {
        this.gameProvider = gameProvider;
        this.accountProvider = accountProvider;
        this.controllerFactoryProvider = controllerFactoryProvider;
        this.dataFactoryProvider = dataFactoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call pulls values from all five providers and builds a new RecruitmentVM. Whether the
     * dependencies are shared between models depends on the providers.
     */
    @Override
    public Object get() {
    final GameApi game = this.gameProvider.get();
    final Account account = this.accountProvider.get();
    // These casts throw ClassCastException if a provider supplies a different type, and that
    // happens here rather than inside RecruitmentVM.
    final RecruitmentController.Factory factory = (RecruitmentController.Factory)this.controllerFactoryProvider.get();
    final RecruitmentData.Factory factory2 = (RecruitmentData.Factory)this.dataFactoryProvider.get();
    final RecruitmentData recruitmentData = (RecruitmentData)this.repositoryProvider.get();
    return new RecruitmentVM(game, account, factory, factory2, recruitmentData);
    }
}
