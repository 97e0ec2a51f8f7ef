package air.com.soldelin.staemme.game.account;

import air.com.soldelin.staemme.R;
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import unnamed.AbstractLambda;
import unnamed.AccountFactoryProvider;
import unnamed.AccountFragmentBinding;
import unnamed.AccountStateObserver;
import unnamed.AccountType;
import unnamed.BaseFragment2;
import unnamed.CharMath;
import unnamed.ClassUtils;
import unnamed.CoroutineBuilders;
import unnamed.CrashReportEnqueueCallback;
import unnamed.DialogFragmentBase;
import unnamed.FragmentStack;
import unnamed.GameServerUrlProvider;
import unnamed.HostActivity;
import unnamed.Injector;
import unnamed.LazyValue;
import unnamed.MenuClickListener;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.NavigatorFactory;
import unnamed.NoArgFunction;
import unnamed.RegisterClickListener;
import unnamed.RegistrationDialog;
import unnamed.StringBuilderUtils;
import unnamed.TransactionBuilder;
import unnamed.TranslationManager;
import unnamed.ViewBinder;
import unnamed.ViewModelDelegate;
import unnamed.ViewModelScopes;
import unnamed.VillageStateObserver;
import unnamed.ZoomHandler;

/**
 * Account screen: logout and register buttons above a list built by AccountController.
 */
public final class AccountFragment extends BaseFragment2 {
    public GameServerUrlProvider eventTracker;
    public GameCallbacks gameNavigator;
    public NavigatorFactory settingsStore;
    public TranslationManager translationsManager;

    public AccountFragmentBinding binding;
    public final ViewModelDelegate villageViewModel;
    public final ViewModelDelegate accountViewModel;
    public final LazyValue controller;
    {
        // supplies the activity's store for the shared village view model
        final class StoreProvider extends AbstractLambda implements NoArgFunction {
            public StoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ModelStore store = AccountFragment.this.requireActivity().getModelStore();
                return store;
            }
        }
        // supplies the activity's default view model factory
        final class FactoryProvider extends AbstractLambda implements NoArgFunction {
            public FactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ModelProvider.Factory factory = AccountFragment.this.requireActivity().getDefaultFactory();
                return factory;
            }
        }
        // supplies the activity's store for the account view model
        final class AccountStoreProvider extends AbstractLambda implements NoArgFunction {
            public AccountStoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ModelStore store = AccountFragment.this.requireActivity().getModelStore();
                return store;
            }
        }
        // Both view models get their store from the activity, so they live with the activity
        // rather than with this fragment's view.
        villageViewModel = new ViewModelDelegate<>(ClassUtils.classOf(GameVM.class), new StoreProvider(), new FactoryProvider());
        AccountFactoryProvider accountFactoryProvider = new AccountFactoryProvider(0, this);
        accountViewModel = new ViewModelDelegate<>(ClassUtils.classOf(AccountViewModel.class), new AccountStoreProvider(), accountFactoryProvider);
        // The controller is created on first getValue, which happens in onViewCreated.
        controller = new LazyValue<>(new ZoomHandler(0, this));
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // Fills the injected fields before super.onCreate and before the view model reads below.
        Injector.inject(this);

        super.onCreate(bundle);

        AccountViewModel viewModel = (AccountViewModel) this.accountViewModel.getValue();
        // The session id comes from the village state's account world session. A null at any step
        // gives null.
        GameVM.VillageState villageState = this.getVillageViewModel().state.getValue();
        final String sid;

        if (villageState != null) {
            Account account = villageState.account;

            if (account != null) {
                final AuthResponse.WorldSession worldSession = account.worldSession;
                sid = worldSession != null ? worldSession.getSid() : null;
            } else {
                sid = null;
            }
        } else {
            sid = null;
        }

        viewModel.sessionId = sid;
        // sessionId is written even when null, which clears an earlier value. Without a session no
        // premium fetch starts.
        if (viewModel.sessionId == null) {
            return;
        }

        // The fetch runs in the view model's scope, not the view's.
        CoroutineBuilders.launchWithContext(ViewModelScopes.scopeOf(viewModel), null, (new PremiumFetchCoroutine(viewModel, null) ), 3);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        layoutInflater.getClass();

        View inflate = layoutInflater.inflate(R.layout.fragment_account, viewGroup, false);

        // missingId always names the view currently being looked up. The error below therefore
        // reports the first one missing, checked in the order btn_exit, btn_register, rv, tv_name.
        int missingId = R.id.btn_exit;
        AppCompatTextView button = (AppCompatTextView)ViewBinder.find(inflate, R.id.btn_exit);

        if (button != null) {
            missingId = R.id.btn_register;
            AppCompatTextView registerButton = (AppCompatTextView)ViewBinder.find(inflate, R.id.btn_register);

            if (registerButton != null) {
                missingId = R.id.rv;
                final EpoxyRecyclerView rv = (EpoxyRecyclerView)ViewBinder.find(inflate, R.id.rv);

                if (rv != null) {
                   missingId = R.id.tv_name;
                   final AppCompatTextView textView = (AppCompatTextView)ViewBinder.find(inflate, R.id.tv_name);

                   if (textView != null) {
                      // The cast assumes the layout root is a LinearLayout.
                      final LinearLayout root = (LinearLayout)inflate;
                      this.binding = new AccountFragmentBinding(root, button, registerButton, rv, textView);

                      root.getClass();

                      return root;
                   }
                }
            }
        }

        // Reports the missing view by its resource name.
        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onDestroyView() {
        called = true;
        // Drops the binding so views are not held after the view is destroyed. Code that reads it
        // later must cope with null.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, final Bundle bundle) {
        view.getClass();
        final AccountFragmentBinding binding = this.binding;
        // Throws NullPointerException if onCreateView did not set the binding.
        binding.getClass();

        binding.btnExit.setText(getTranslationsManager().translate("Logout"));
        binding.rv.setController((AccountController)this.controller.getValue());
        binding.btnExit.setOnClickListener((View.OnClickListener)new MenuClickListener(0, this));
        binding.btnRegister.setText(getTranslationsManager().translate("Register"));
        binding.btnRegister.setOnClickListener((View.OnClickListener)new RegisterClickListener(1, this));
        ((AccountViewModel) this.accountViewModel.getValue()).stateFlow.observe(this.getViewOwner(), new AccountStateObserver(1, this));
        // Both observers are tied to getViewOwner(), not to the fragment itself.
        this.getVillageViewModel().state.observe(this.getViewOwner(), new VillageStateObserver(0, this));
    }

    public final GameVM getVillageViewModel() {
        return (GameVM)villageViewModel.getValue();
    }

    /**
     * Throws when injection has not yet run, meaning before onCreate.
     */
    public final TranslationManager getTranslationsManager() {
        final TranslationManager translationsManager = this.translationsManager;

        if (translationsManager != null) {
            return translationsManager;
        }

        CharMath.throwUninitialized("translationsManager");
        throw null;
    }

    /**
     * Acts only for guest accounts. Phones get a slide-up fragment in the fullscreen container,
     * tablets a dialog; both are tagged "register". Nothing happens when there is no host activity
     * or fragment stack.
     */
    public final void openRegisterDialog() {
        final AccountType type = this.getVillageViewModel().accountInfo.type;
        if (type == AccountType.GUEST) {
            if (!this.requireResources().getBoolean(R.bool.is_tablet)) {
                final HostActivity b = this.getHostActivity();
                if (b != null) {
                    final FragmentStack c = b.getFragmentStack();
                    if (c != null) {
                        final TransactionBuilder w = StringBuilderUtils.beginTransaction(c, R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                        w.add(R.id.fullscreen_container, new RegistrationDialog(), "register");
                        w.commit(false);
                    }
                }
            }
            else {
                final DialogFragmentBase dialog = new RegistrationDialog();
                final HostActivity b2 = this.getHostActivity();
                if (b2 != null) {
                    final FragmentStack c2 = b2.getFragmentStack();
                    if (c2 != null) {
                        dialog.show(c2, "register");
                    }
                }
            }
        }
    }
}
