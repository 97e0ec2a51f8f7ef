/*
 * Hosts the account screen: it inflates a layout with two buttons, a text view and an Epoxy list
 * driven by AccountController, and connects them to two view models scoped to the activity. In
 * onCreate it reads the world session id from the shared GameVM state and, only when one exists,
 * launches a coroutine in the AccountViewModel's scope. onCreateView creates the binding,
 * onViewCreated attaches the controller, click listeners and observers, and onDestroyView clears
 * the binding, so binding is usable only between those calls. openRegisterDialog shows the
 * registration screen for guest accounts, full-screen on phones and as a dialog on tablets.
 */
package air.com.soldelin.staemme.game.account;

import air.com.soldelin.staemme.R;
import unnamed.BuildingTextOwner;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;

import com.airbnb.epoxy.EpoxyRecyclerView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.AccountFactoryProvider;
import unnamed.AccountFragmentBinding;
import unnamed.AccountStateObserver;
import unnamed.AccountType;
import unnamed.GameServerUrlProvider;
import unnamed.MenuClickListener;
import unnamed.NavigatorFactory;
import unnamed.RegisterClickListener;
import unnamed.TranslationManager;
import unnamed.VillageStateObserver;
import unnamed.ZoomHandler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AccountFragment extends Fragment {
    /**
     * Public so the injector can assign these in onCreate; they stay null until injection runs.
     */
    public GameServerUrlProvider eventTracker;
    public GameCallbacks gameNavigator;
    public NavigatorFactory settingsStore;
    public TranslationManager translationsManager;

    /**
     * Non-null only from onCreateView until onDestroyView; reading it outside that window yields
     * null.
     */
    public AccountFragmentBinding binding;
    public final ViewModelLazy villageViewModel;
    public final ViewModelLazy accountViewModel;
    public final Lazy controller;
    {
        // supplies the activity's store for the shared village view model
        final class StoreProvider extends Lambda implements Function0 {
            public StoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = AccountFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        // supplies the activity's default view model factory
        final class FactoryProvider extends Lambda implements Function0 {
            public FactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory = AccountFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
        // supplies the activity's store for the account view model
        final class AccountStoreProvider extends Lambda implements Function0 {
            public AccountStoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = AccountFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        // Both view models come from the activity's ViewModelStore, so they are shared with other
        // fragments of that activity and outlive this fragment's view; ViewModelLazy creates or
        // fetches each on the first getValue.
        villageViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(GameVM.class), new StoreProvider(), new FactoryProvider());
        AccountFactoryProvider accountFactoryProvider = new AccountFactoryProvider(0, this);
        // The account view model gets its factory from AccountFactoryProvider instead of the
        // activity's default factory used for GameVM.
        accountViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AccountViewModel.class), new AccountStoreProvider(), accountFactoryProvider);
        // The controller is built lazily, on the first getValue in onViewCreated.
        controller = LazyKt.lazy(new ZoomHandler(0, this));
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // Injection runs before super.onCreate and before anything below reads the injected
        // fields.
        AndroidSupportInjection.inject(this);

        super.onCreate(bundle);

        AccountViewModel viewModel = (AccountViewModel) this.accountViewModel.getValue();
        // The LiveData value is null until GameVM has posted a state; each null link in the state,
        // account and session chain leaves sid null.
        GameVM.State villageState = this.getVillageViewModel().getStateLive().getValue();
        final String sid;

        if (villageState != null) {
            Account account = villageState.getAccount();

            if (account != null) {
                final AuthResponse.WorldSession worldSession = account.worldSession;
                sid = worldSession != null ? worldSession.getSid() : null;
            } else {
                sid = null;
            }
        } else {
            sid = null;
        }

        // The id is stored on the view model even when null, so code running later on the view
        // model sees the latest value.
        viewModel.sessionId = sid;
        // Without a session nothing is launched, and the screen shows only what the observers
        // deliver.
        if (viewModel.sessionId == null) {
            return;
        }

        // The coroutine runs in the view model's scope, so it continues across view recreation and
        // is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PremiumFetchCoroutine(viewModel).run(continuation));
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        layoutInflater.getClass();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_account, viewGroup, false);

        // missingId always holds the id of the next lookup, so when one fails the exception below
        // names exactly that view; if rv is absent, for example, it names R.id.rv.
        int missingId = R.id.btn_exit;
        AppCompatTextView button = (AppCompatTextView)ViewBindings.findChildViewById(inflate, R.id.btn_exit);

        if (button != null) {
            missingId = R.id.btn_register;
            AppCompatTextView registerButton = (AppCompatTextView)ViewBindings.findChildViewById(inflate, R.id.btn_register);

            if (registerButton != null) {
                missingId = R.id.rv;
                final EpoxyRecyclerView rv = (EpoxyRecyclerView)ViewBindings.findChildViewById(inflate, R.id.rv);

                if (rv != null) {
                   missingId = R.id.tv_name;
                   final AppCompatTextView textView = (AppCompatTextView)ViewBindings.findChildViewById(inflate, R.id.tv_name);

                   if (textView != null) {
                      final LinearLayout root = (LinearLayout)inflate;
                      this.binding = new AccountFragmentBinding(root, button, registerButton, rv, textView);

                      root.getClass();

                      return root;
                   }
                }
            }
        }

        // Reached only when a required child view is missing from the layout; the message contains
        // that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, final Bundle bundle) {
        view.getClass();
        final AccountFragmentBinding binding = this.binding;
        // onViewCreated runs after onCreateView has set the binding, so this dereference fails
        // only if that order were broken.
        binding.getClass();

        binding.btnExit.setText(getTranslationsManager().translate("Logout"));
        // Attaching the controller here ties the Epoxy list to the lazily created
        // AccountController.
        binding.rv.setController((AccountController)this.controller.getValue());
        binding.btnExit.setOnClickListener((View.OnClickListener)new MenuClickListener(0, this));
        binding.btnRegister.setText(getTranslationsManager().translate("Register"));
        binding.btnRegister.setOnClickListener((View.OnClickListener)new RegisterClickListener(1, this));
        ((AccountViewModel) this.accountViewModel.getValue()).stateFlow.observe(this.getViewLifecycleOwner(), new AccountStateObserver(1, this));
        // Both observers use the view's lifecycle owner, so they are removed when the view is
        // destroyed and registered again on the next onViewCreated.
        this.getVillageViewModel().getStateLive().observe(this.getViewLifecycleOwner(), new VillageStateObserver(0, this));
    }

    public final GameVM getVillageViewModel() {
        return (GameVM)villageViewModel.getValue();
    }

    public final TranslationManager getTranslationsManager() {
        final TranslationManager translationsManager = this.translationsManager;

        if (translationsManager != null) {
            return translationsManager;
        }

        // Fails with UninitializedPropertyAccessException when called before injection has set the
        // field.
        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
        throw null;
    }

    public final void openRegisterDialog() {
        // Assumes the current GameVM state has an account; non-guest accounts return without
        // showing anything.
        final AccountType type = this.getVillageViewModel().getState().getAccount().type;
        if (type == AccountType.GUEST) {
            // The is_tablet resource value selects the presentation: full-screen fragment on
            // phones, dialog on tablets.
            if (!this.getResources().getBoolean(R.bool.is_tablet)) {
                final FragmentActivity b = this.getActivity();
                if (b != null) {
                    final FragmentManager c = b.getSupportFragmentManager();
                    if (c != null) {
                        // The register fragment slides up on entry and down on exit, and is added
                        // into fullscreen_container under the tag "register".
                        final FragmentTransaction w = c.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                        w.add(R.id.fullscreen_container, new BuildingTextOwner(), "register");
                        w.commit();
                    }
                }
            }
            else {
                final DialogFragment dialog = new BuildingTextOwner();
                final FragmentActivity b2 = this.getActivity();
                if (b2 != null) {
                    final FragmentManager c2 = b2.getSupportFragmentManager();
                    if (c2 != null) {
                        // The tablet path shows the same fragment type as a dialog under the same
                        // "register" tag; nothing is shown while the fragment has no activity.
                        dialog.show(c2, "register");
                    }
                }
            }
        }
    }
}
