/*
 * Shows the premium offer screen as a list inside the account area. onCreateView inflates the
 * layout and builds an AccountMarketBinding from views it finds by id. onViewCreated wires that
 * binding's RecyclerView to the adapter of a lazily built PremiumController, sets translated
 * labels, and observes both the GameVM state and the AccountViewModel stateFlow for the view's
 * lifetime. Both view models come from the activity's ViewModelStore, so they are shared with
 * other fragments of the same activity. The binding exists only from onCreateView to
 * onDestroyView, and every method that reads it checks it for null first.
 */
package air.com.soldelin.staemme.game.account;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import unnamed.AccountMarketBinding;
import unnamed.BackgroundDecoration;
import unnamed.ClickListenerRef;
import unnamed.FactoryProducer;
import unnamed.FragmentCallback;
import unnamed.GameServerUrlProvider;
import unnamed.InfoBinding;
import unnamed.NavigatorFactory;
import unnamed.PremiumControllerFactory;
import unnamed.TranslationManager;
import unnamed.UiEventConsumer;
import androidx.fragment.app.Fragment;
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
import kotlin.reflect.KClass;

public final class AccountMarketFragment extends Fragment {
    public TranslationManager translationsManager;
    public NavigatorFactory navigatorFactory;
    public GameCallbacks callbacks;
    public GameServerUrlProvider serverUrlProvider;
    public AccountMarketBinding binding;

    // Back toggles the advantage view of the selected offer.
    public final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public final void handleOnBackPressed() {
            AccountViewModel viewModel = AccountMarketFragment.this.getViewModel();
            AccountViewModel.State state = viewModel.state;
            AccountViewModel.SelectedOffer selectedOffer = state.selectedOffer;
            if (selectedOffer != null) {
                // Publishes a copy of the whole state in which only the selected offer's
                // inAdvantageMode is flipped. For example, true becomes false, which takes the
                // list from the advantage card back to the offer rows.
                viewModel.setState(AccountViewModel.State.copy(state, null,
                        AccountViewModel.SelectedOffer.copy(selectedOffer, null, !selectedOffer.inAdvantageMode, 0, 47),
                        null, false, 13));
            }
        }
    };

    /**
     * Resolves AccountViewModel from the activity's store on first getValue. The factory comes
     * from FactoryProducer.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * GameVM is resolved from the same activity store, but with the activity's default factory
     * instead of FactoryProducer.
     */
    public final ViewModelLazy villageViewModelLazy;
    /**
     * Built by PremiumControllerFactory on the first getPremiumController call, and then reused
     * for the fragment's whole life, across view recreations.
     */
    public final Lazy premiumControllerLazy;

    /**
     * The constructor only sets up the lazies. Nothing resolves until the first getValue, and that
     * must come after the fragment is attached, because each producer calls requireActivity, which
     * throws otherwise.
     */
    public AccountMarketFragment() {
        FactoryProducer factoryProducer = new FactoryProducer(0, this);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(AccountViewModel.class);

        final class StoreProducer extends Lambda implements Function0 {

            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = AccountMarketFragment.this.requireActivity().getViewModelStore();
                // getClass() serves as a null check, so a missing store fails here rather than
                // later inside ViewModelLazy.
                store.getClass();
                return store;
            }
        }

        StoreProducer storeProducer = new StoreProducer();
        this.viewModelLazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer);
        KClass villageViewModelClass = Reflection.getOrCreateKotlinClass(GameVM.class);

        final class VillageStoreProducer extends Lambda implements Function0 {

            public VillageStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = AccountMarketFragment.this.requireActivity().getViewModelStore();
                // Same null check as in StoreProducer, so a missing store fails before
                // ViewModelLazy uses it.
                store.getClass();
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
                ViewModelProvider.Factory factory = AccountMarketFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                factory.getClass();
                return factory;
            }
        }

        VillageFactoryProducer villageFactoryProducer = new VillageFactoryProducer();
        this.villageViewModelLazy = new ViewModelLazy<>(villageViewModelClass, villageStoreProducer, villageFactoryProducer);
        PremiumControllerFactory controllerFactory = new PremiumControllerFactory(this);
        this.premiumControllerLazy = LazyKt.lazy(controllerFactory);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so translationsManager and the other injected
        // fields are set before any later callback reads them.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_account_market, container, false);
        // missingId always holds the id being looked up at that moment, so the final throw names
        // the first view that was absent. For example, if btn_close is found but info is not,
        // missingId is R.id.info when the throw runs.
        int missingId = R.id.btn_close;
        TextView closeButton = (TextView) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (closeButton != null) {
            missingId = R.id.info;
            View infoView = ViewBindings.findChildViewById(view, R.id.info);
            if (infoView != null) {
                missingId = R.id.rv;
                // rv and tv_title are searched for under the info view, not the root. Either one
                // missing throws at once, with the name resolved from infoView's resources.
                RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(infoView, R.id.rv);
                if (recycler == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(infoView.getResources().getResourceName(missingId)));
                }
                missingId = R.id.tv_title;
                TextView infoTitle = (TextView) ViewBindings.findChildViewById(infoView, R.id.tv_title);
                if (infoTitle == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(infoView.getResources().getResourceName(missingId)));
                }
                // The cast requires the info view itself to be a LinearLayout; any other type
                // throws ClassCastException.
                LinearLayout infoLayout = (LinearLayout) infoView;
                InfoBinding infoBinding = new InfoBinding(recycler, infoTitle);
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
                if (progress != null) {
                    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    // If this title is missing, missingId still holds R.id.tv_title from the info
                    // lookup, so the final message names that id.
                    if (title != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new AccountMarketBinding(root, closeButton, infoBinding, progress, title);
                        // The root is null-checked and then returned as the fragment's view, with
                        // binding already assigned for onViewCreated.
                        root.getClass();
                        return root;
                    }
                } else {
                    missingId = R.id.progress;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter is reached through the binding, so it must be detached before the binding is
        // cleared. This stops the longer-lived controller's adapter from holding on to a destroyed
        // RecyclerView.
        AccountMarketBinding binding = this.binding;
        binding.getClass();
        binding.info.list.setAdapter(null);
        // After this, any access through binding.getClass() throws NullPointerException until
        // onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher target = activity.getOnBackPressedDispatcher();
            if (target != null) {
                // Binding the callback to the view lifecycle owner removes it when the view is
                // destroyed, so recreating the view does not register it twice.
                target.addCallback(getViewLifecycleOwner(), onBackPressedCallback);
            }
        }

        // Each step re-reads binding and null-checks it, which relies on onCreateView having
        // returned normally.
        AccountMarketBinding binding = this.binding;
        binding.getClass();
        RecyclerView recycler = binding.info.list;
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recycler, false);
        binding = this.binding;
        binding.getClass();
        // This is the first call to getPremiumController, so it creates the controller here.
        binding.info.list.setAdapter(getPremiumController().getAdapter());
        binding = this.binding;
        binding.getClass();
        // The list's size may change between builds. The offer view and the advantage view have
        // different row counts.
        binding.info.list.setHasFixedSize(false);
        binding = this.binding;
        binding.getClass();
        // With no item animator, each rebuild swaps rows in place without change animations.
        binding.info.list.setItemAnimator(null);
        binding = this.binding;
        binding.getClass();
        // getTranslationsManager throws if injection has not run, which onCreate guarantees has
        // happened by now.
        binding.closeButton.setText(getTranslationsManager().translate("Close"));
        binding = this.binding;
        binding.getClass();
        binding.closeButton.setOnClickListener(new ClickListenerRef(0, this));
        binding = this.binding;
        binding.getClass();
        binding.title.setText(getTranslationsManager().translate("Premium features"));
        binding = this.binding;
        binding.getClass();
        RecyclerView infoList = binding.info.list;
        BackgroundDecoration decoration = new BackgroundDecoration();
        // The drawable is set on the decoration before it is attached, so the first layout pass
        // already draws it.
        decoration.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_premium_info);
        infoList.addItemDecoration(decoration);
        ((GameVM) villageViewModelLazy.getValue()).getStateLive().observe(getViewLifecycleOwner(), new UiEventConsumer(0, this));
        // This observer, like the GameVM observer above it, is tied to the view lifecycle and
        // stops receiving updates once the view is destroyed.
        getViewModel().stateFlow.observe(getViewLifecycleOwner(), new FragmentCallback(0, this));
    }

    /**
     * The cast relies on PremiumControllerFactory producing a PremiumController. The same instance
     * is returned on every call.
     */
    public final PremiumController getPremiumController() {
        return (PremiumController) this.premiumControllerLazy.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException if the field is read before injection in
     * onCreate has filled it.
     */
    public final TranslationManager getTranslationsManager() {
        TranslationManager translationsManager = this.translationsManager;
        if (translationsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        return translationsManager;
    }

    /**
     * The view model is created on first access and needs an attached fragment, because its store
     * comes from requireActivity.
     */
    public final AccountViewModel getViewModel() {
        return (AccountViewModel) this.viewModelLazy.getValue();
    }
}
