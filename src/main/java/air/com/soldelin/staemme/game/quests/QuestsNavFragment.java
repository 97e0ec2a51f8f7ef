/*
 * Hosts the quests navigation layout and keeps access to the activity-scoped GameVM. When the
 * fragment is shown again after being hidden, it hides the keyboard for its view. showGuestPrompt
 * opens a registration prompt only when the current account is a guest. Beyond the lazy view
 * model, the fragment holds no state of its own.
 */
package air.com.soldelin.staemme.game.quests;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AccountType;
import unnamed.RegistrationPromptDialog;
import unnamed.ViewHelper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class QuestsNavFragment extends Fragment {
    public final ViewModelLazy villageViewModel$delegate;

    public QuestsNavFragment() {
        // The view model comes from the activity's store with the activity's default factory, so
        // it is the same GameVM the activity's other users of that class get. requireActivity
        // throws if the view model is first read while the fragment is detached.
        KClass villageClass = Reflection.getOrCreateKotlinClass(GameVM.class);
        final class VillageStoreProducer extends Lambda implements Function0 {
            public VillageStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = QuestsNavFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        VillageStoreProducer villageStoreProducer = new VillageStoreProducer();
        final class VillageFactoryProducer extends Lambda implements Function0 {
            public VillageFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory = QuestsNavFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
        VillageFactoryProducer villageFactoryProducer = new VillageFactoryProducer();
        villageViewModel$delegate = new ViewModelLazy<>(villageClass, villageStoreProducer, villageFactoryProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(air.com.soldelin.staemme.R.layout.fragment_quests_nav, container, false);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hides the keyboard whenever this fragment becomes visible again. getView() is null before a
        // view is created and after it is destroyed, and then nothing is done.
        if (!hidden) {
            View view = getView();
            if (view != null) {
                ViewHelper.hideKeyboard(view);
            }
        }
    }

    public final void showGuestPrompt() {
        // LiveData.getValue returns null before any state is set, and then no prompt is shown.
        GameVM.State villageState = ((GameVM) villageViewModel$delegate.getValue()).getStateLive().getValue();
        Account account;
        AccountType type;
        // A missing state or account leaves type null, which is not GUEST, so only a known guest
        // account opens the dialog.
        if (villageState != null && (account = villageState.getAccount()) != null) {
            type = account.type;
        } else {
            type = null;
        }
        if (type == AccountType.GUEST) {
            RegistrationPromptDialog prompt = new RegistrationPromptDialog();
            // The dialog goes to the child fragment manager under the tag "prompt", which ties it
            // to this fragment.
            prompt.show(getChildFragmentManager(), "prompt");
        }
    }
}
