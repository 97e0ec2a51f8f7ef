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

import java.util.WeakHashMap;

import unnamed.AbstractLambda;
import unnamed.AccountMarketBinding;
import unnamed.Action0;
import unnamed.ActionTarget;
import unnamed.BackgroundDecoration;
import unnamed.BaseFragment2;
import unnamed.ClassRef;
import unnamed.ClassUtils;
import unnamed.ClickListenerRef;
import unnamed.Equality;
import unnamed.ErrorUtils;
import unnamed.FactoryProducer;
import unnamed.FragmentCallback;
import unnamed.FragmentInjector;
import unnamed.GameServerUrlProvider;
import unnamed.InfoBinding;
import unnamed.LazyValue;
import unnamed.LazyViewModel;
import unnamed.ListenerState;
import unnamed.ModelProvider;
import unnamed.NavigatorFactory;
import unnamed.OnBackPressedCallbackBase;
import unnamed.PremiumControllerFactory;
import unnamed.ResourceHelper;
import unnamed.Store;
import unnamed.TranslationManager;
import unnamed.UiEventConsumer;
import unnamed.ViewAnimation;
import unnamed.ViewBinder;
import unnamed.ViewUtils;

/**
 * Premium offer panel. The binding exists only between onCreateView and onDestroyView; code
 * reaching it outside that window fails on the getClass() null checks.
 */
public final class AccountMarketFragment extends BaseFragment2 {
    public TranslationManager translationsManager;
    public NavigatorFactory navigatorFactory;
    public GameCallbacks callbacks;
    public GameServerUrlProvider serverUrlProvider;
    public AccountMarketBinding binding;

    // Back toggles the advantage view of the selected offer.
    public final OnBackPressedCallbackBase onBackPressedCallback = new OnBackPressedCallbackBase(false) {
        @Override
        public final void handleOnBackPressed() {
            // With no selected offer the press changes nothing.
            AccountViewModel viewModel = AccountMarketFragment.this.getViewModel();
            AccountViewModel.State state = viewModel.state;
            AccountViewModel.SelectedOffer selectedOffer = state.selectedOffer;
            if (selectedOffer != null) {
                viewModel.setState(AccountViewModel.State.copy(state, null,
                        AccountViewModel.SelectedOffer.copy(selectedOffer, null, !selectedOffer.inAdvantageMode, 0, 47),
                        null, false, 13));
            }
        }
    };

    public final LazyViewModel viewModelLazy;
    public final LazyViewModel villageViewModelLazy;
    public final LazyValue premiumControllerLazy;

    /**
     * Both view models are taken from the ViewModelStore of getOwner(), so they live as long as
     * that owner rather than this fragment. GameVM uses the owner's default factory, and
     * AccountViewModel uses its own factory producer.
     */
    public AccountMarketFragment() {
        FactoryProducer factoryProducer = new FactoryProducer(0, this);
        ClassRef viewModelClass = ClassUtils.classOf(AccountViewModel.class);

        final class StoreProducer extends AbstractLambda implements Action0 {

            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Store store = AccountMarketFragment.this.getOwner().getViewModelStore();
                // getClass() serves as a null check, so a missing store fails here rather than
                // later inside LazyViewModel.
                store.getClass();
                return store;
            }
        }

        StoreProducer storeProducer = new StoreProducer();
        this.viewModelLazy = new LazyViewModel<>(viewModelClass, storeProducer, factoryProducer);
        ClassRef villageViewModelClass = ClassUtils.classOf(GameVM.class);

        final class VillageStoreProducer extends AbstractLambda implements Action0 {

            public VillageStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Store store = AccountMarketFragment.this.getOwner().getViewModelStore();
                store.getClass();
                return store;
            }
        }

        VillageStoreProducer villageStoreProducer = new VillageStoreProducer();

        final class VillageFactoryProducer extends AbstractLambda implements Action0 {

            public VillageFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ModelProvider.Factory factory = AccountMarketFragment.this.getOwner().getDefaultViewModelProviderFactory();
                factory.getClass();
                return factory;
            }
        }

        VillageFactoryProducer villageFactoryProducer = new VillageFactoryProducer();
        this.villageViewModelLazy = new LazyViewModel<>(villageViewModelClass, villageStoreProducer, villageFactoryProducer);
        PremiumControllerFactory controllerFactory = new PremiumControllerFactory(this);
        // The controller is built on the first getPremiumController() call and then kept for the
        // fragment's lifetime, across view recreations.
        this.premiumControllerLazy = new LazyValue<>(controllerFactory);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are already set while the
        // base class runs its onCreate.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // attachToRoot is false because the container attaches the returned root itself.
        View view = inflater.inflate(R.layout.fragment_account_market, container, false);
        // missingId follows the lookup in progress, so the error names the first required view
        // that was absent.
        int missingId = R.id.btn_close;
        TextView closeButton = (TextView) ViewBinder.findChildViewById(view, R.id.btn_close);
        if (closeButton != null) {
            missingId = R.id.info;
            View infoView = ViewBinder.findChildViewById(view, R.id.info);
            if (infoView != null) {
                missingId = R.id.rv;
                // rv and tv_title are searched inside the info view, not the root, because the
                // root has its own tv_title for the header.
                RecyclerView recycler = (RecyclerView) ViewBinder.findChildViewById(infoView, R.id.rv);
                if (recycler == null) {
                    ErrorUtils.throwNpe("Missing required view with ID: ".concat(infoView.getResources().getResourceName(missingId)));
                    return null;
                }
                missingId = R.id.tv_title;
                TextView infoTitle = (TextView) ViewBinder.findChildViewById(infoView, R.id.tv_title);
                if (infoTitle == null) {
                    ErrorUtils.throwNpe("Missing required view with ID: ".concat(infoView.getResources().getResourceName(missingId)));
                    return null;
                }
                // The info view and the root must both be LinearLayouts; any other layout type
                // throws ClassCastException.
                LinearLayout infoLayout = (LinearLayout) infoView;
                InfoBinding infoBinding = new InfoBinding(recycler, infoTitle);
                ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(view, R.id.progress);
                if (progress != null) {
                    AppCompatTextView title = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.tv_title);
                    if (title != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new AccountMarketBinding(root, closeButton, infoBinding, progress, title);
                        root.getClass();
                        return root;
                    }
                } else {
                    missingId = R.id.progress;
                }
            }
        }
        ErrorUtils.throwNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        called = true;
        // The adapter is detached before the binding is dropped, because the controller and its
        // adapter outlive the view; otherwise the adapter would keep a reference to the destroyed
        // list.
        AccountMarketBinding binding = this.binding;
        binding.getClass();
        ((RecyclerView) ((InfoBinding) binding.info).list).setAdapter(null);
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // Back handling is tied to the view lifecycle owner. Without an activity or its target,
        // back is not handled here.
        ListenerState activity = getActivity();
        if (activity != null) {
            ActionTarget target = activity.target;
            if (target != null) {
                target.addCallback(getViewLifecycleOwner(), onBackPressedCallback);
            }
        }

        AccountMarketBinding binding = this.binding;
        binding.getClass();
        RecyclerView recycler = (RecyclerView) ((InfoBinding) binding.info).list;
        WeakHashMap<View, ViewAnimation> viewAnimators = ViewUtils.viewAnimators;
        ViewUtils.impl.setNestedScrollingEnabled(recycler, false);
        // The controller's single adapter instance is attached again to each newly inflated list.
        binding = this.binding;
        binding.getClass();
        ((RecyclerView) ((InfoBinding) binding.info).list).setAdapter(getPremiumController().getAdapter());
        binding = this.binding;
        binding.getClass();
        ((RecyclerView) ((InfoBinding) binding.info).list).setHasFixedSize(false);
        // With no item animator, rebuilt rows replace the old ones without change animations.
        binding = this.binding;
        binding.getClass();
        ((RecyclerView) ((InfoBinding) binding.info).list).setItemAnimator(null);
        binding = this.binding;
        binding.getClass();
        ((TextView) binding.closeButton).setText(getTranslationsManager().translate("Close"));
        binding = this.binding;
        binding.getClass();
        ((TextView) binding.closeButton).setOnClickListener(new ClickListenerRef(0, this));
        binding = this.binding;
        binding.getClass();
        ((AppCompatTextView) binding.title).setText(getTranslationsManager().translate("Premium features"));
        binding = this.binding;
        binding.getClass();
        RecyclerView infoList = (RecyclerView) ((InfoBinding) binding.info).list;
        BackgroundDecoration decoration = new BackgroundDecoration();
        // The list is freshly inflated on every onViewCreated, so only one decoration is ever
        // added to it.
        decoration.background = ResourceHelper.Impl.getDrawable(requireContext(), R.drawable.bg_premium_info);
        infoList.addItemDecoration(decoration);
        ((GameVM) villageViewModelLazy.getValue()).villageState.observe(getViewLifecycleOwner(), new UiEventConsumer(0, this));
        // Both observers are bound to the view lifecycle, which matches the lifetime of the
        // binding.
        getViewModel().uiState.observe(getViewLifecycleOwner(), new FragmentCallback(0, this));
    }

    public final PremiumController getPremiumController() {
        return (PremiumController) this.premiumControllerLazy.getValue();
    }

    /**
     * This throws instead of returning null when injection has not set the field, which is the
     * case before onCreate.
     */
    public final TranslationManager getTranslationsManager() {
        TranslationManager translationsManager = this.translationsManager;
        if (translationsManager == null) {
            Equality.throwUninitialized("translationsManager");
            throw null;
        }
        return translationsManager;
    }

    public final AccountViewModel getViewModel() {
        return (AccountViewModel) this.viewModelLazy.getValue();
    }
}
