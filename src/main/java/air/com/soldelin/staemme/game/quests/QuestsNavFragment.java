package air.com.soldelin.staemme.game.quests;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AbstractLambda;
import unnamed.AccountType;
import unnamed.BaseFragment2;
import unnamed.ClassUtils;
import unnamed.Function0;
import unnamed.KotlinClass;
import unnamed.LazyViewModel;
import unnamed.Provider;
import unnamed.RegistrationPromptDialog;
import unnamed.Store;
import unnamed.ViewHelper;

/**
 * Holds only GameVM, taken from the activity's store, so it sees the same village state as the
 * other quest fragments.
 */
public final class QuestsNavFragment extends BaseFragment2 {
    public final LazyViewModel villageViewModel$delegate;

    public QuestsNavFragment() {
        KotlinClass villageClass = ClassUtils.kotlinClass(GameVM.class);
        final class VillageStoreProducer extends AbstractLambda implements Function0 {
            public VillageStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Store store = QuestsNavFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        VillageStoreProducer villageStoreProducer = new VillageStoreProducer();
        final class VillageFactoryProducer extends AbstractLambda implements Function0 {
            public VillageFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Provider.Factory factory = QuestsNavFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
        VillageFactoryProducer villageFactoryProducer = new VillageFactoryProducer();
        villageViewModel$delegate = new LazyViewModel<>(villageClass, villageStoreProducer, villageFactoryProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(air.com.soldelin.staemme.R.layout.fragment_quests_nav, container, false);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hides the keyboard whenever this fragment becomes visible again. mView is null before a
        // view is created and after it is destroyed, and then nothing is done.
        if (!hidden) {
            View view = mView;
            if (view != null) {
                ViewHelper.hideKeyboard(view);
            }
        }
    }

    /**
     * Shows the registration prompt only for guest accounts. A missing village state or account
     * counts as not a guest, so no prompt appears.
     */
    public final void showGuestPrompt() {
        GameVM.VillageState villageState = ((GameVM) villageViewModel$delegate.getValue()).state.getValue();
        Account account;
        AccountType type;
        if (villageState != null && (account = villageState.account) != null) {
            type = account.type;
        } else {
            type = null;
        }
        if (type == AccountType.GUEST) {
            RegistrationPromptDialog prompt = new RegistrationPromptDialog();
            // The prompt goes to the child fragment manager under the tag "prompt", so it belongs
            // to this fragment.
            prompt.show(getChildFragmentManager(), "prompt");
        }
    }
}
