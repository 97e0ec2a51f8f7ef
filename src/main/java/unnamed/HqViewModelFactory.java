/*
 * Provider that builds a new HqViewModel on every get(). It asks its three injected providers, in
 * order, for the web view model, the account and the repository, and passes them to the
 * constructor.
 */
package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;

import javax.inject.Provider;

public final class HqViewModelFactory implements Provider<HqViewModel> {
    public final Provider<VillageWebViewModel> dataProvider;
    public final Provider<Account> accountProvider;
    public final Provider<HqRepository> repositoryProvider;

    public HqViewModelFactory(Provider<VillageWebViewModel> dataProvider,
                              Provider<Account> accountProvider,
                              Provider<HqRepository> repositoryProvider) {
        this.dataProvider = dataProvider;
        this.accountProvider = accountProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Nothing is cached here: each call pulls a value from every provider and returns a fresh view
     * model, whatever scope those providers keep.
     */
    @Override
    public HqViewModel get() {
        VillageWebViewModel data = this.dataProvider.get();
        Account account = this.accountProvider.get();
        HqRepository repository = this.repositoryProvider.get();
        return new HqViewModel(data, account, repository);
    }
}
