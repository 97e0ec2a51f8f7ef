/*
 * Runs one of three no-argument actions, chosen by kind, on the target it was built with. Kind 0
 * treats the target as an AccountFragment and reloads the AccountNavFragment two parent levels up.
 * Kind 1 refreshes a MapScreen. Every other kind returns a SelectFolderFragment's view model
 * factory. The kind must match the target's type, because each branch casts target without
 * checking it.
 */
package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.account.AccountNavFragment;
import air.com.soldelin.staemme.game.reports.SelectFolderFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

public final class FragmentLambda implements NoArgFunction {
    public final int kind;
    public final Object target;

    public FragmentLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AccountNavFragment accountNavFragment = null;
        Object obj = this.target;
        switch (i) {
            case 0: {
                AccountFragment accountFragment = (AccountFragment) obj;
                GameVM.VillageState value = accountFragment.getVillageViewModel().stateLiveData.getValue();
                if (value != null) {
                    Account account = value.account;
                    if (account != null) {
                        AuthResponse.WorldSession worldSession = account.worldSession;
                        // The reload happens only when the village state, its account and its
                        // world session are all present and the session is not banned. Any missing
                        // link ends the branch with Unit2.INSTANCE and no reload.
                        if (worldSession != null && !worldSession.getBan()) {
                            BaseFragment2 baseFragment2 = accountFragment.parentFragment;
                            BaseFragment2 baseFragment22;
                            if (baseFragment2 != null) {
                                baseFragment22 = baseFragment2.parentFragment;
                            } else {
                                baseFragment22 = null;
                            }
                            // The instanceof test also covers a missing parent or grandparent,
                            // since null fails it, so a fragment nested anywhere else is left
                            // alone.
                            if (baseFragment22 instanceof AccountNavFragment) {
                                accountNavFragment = (AccountNavFragment) baseFragment22;
                            }
                            if (accountNavFragment != null) {
                                accountNavFragment.reload();
                            }
                        }
                    }
                }
                return Unit2.INSTANCE;
            }
            case 1:
                ((MapScreen) obj).refresh();
                return Unit2.INSTANCE;
            default: {
                NavigatorFactory navigatorFactory = ((SelectFolderFragment) obj).viewModelFactory;
                // An unset factory is reported through CharMath.throwUninitialized with the
                // property name, rather than returning null to the caller.
                if (navigatorFactory == null) {
                    CharMath.throwUninitialized("vmFactory");
                    throw null;
                }
                return navigatorFactory;
            }
        }
    }
}
