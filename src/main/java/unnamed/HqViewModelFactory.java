package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;

/**
 * Each get() reads all three providers and builds a new HqViewModel. Whether the dependencies are
 * shared depends on the providers.
 */
public final class HqViewModelFactory implements rs0 {
    public final wl2<VillageWebViewModel> dataProvider;
    public final wl2<Account> accountProvider;
    public final wl2<HqRepository> repositoryProvider;

    public HqViewModelFactory(wl2<VillageWebViewModel> dataProvider,
                              wl2<Account> accountProvider,
                              wl2<HqRepository> repositoryProvider) {
        this.dataProvider = dataProvider;
        this.accountProvider = accountProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        VillageWebViewModel data = this.dataProvider.get();
        Account account = this.accountProvider.get();
        HqRepository repository = this.repositoryProvider.get();
        return new HqViewModel(data, account, repository);
    }
}
