/*
 * Shows the paged list of reports. It takes the game state from the activity-scoped GameVM and the
 * reports list from a ReportsViewModel whose store comes from the owner that storeOwnerProducer
 * yields. onCreate injects dependencies, translates the labels, builds the swipe callback and
 * starts a refresh for the current session id. onCreateView resolves every required child view
 * into a ReportsBinding. onViewCreated wires the swipe handling, the buttons and the state
 * observer onto that binding. onDestroyView detaches the RecyclerView and clears the binding, so
 * code that runs after the view is gone must null-check it.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.CategoryClickListener;
import unnamed.CrashReportEnqueueCallback;
import unnamed.FolderClickListener;
import unnamed.SharedFactoryProducer;
import unnamed.FragmentValueProvider;
import unnamed.InterceptCallback;
import unnamed.LazyProviderFactory;
import unnamed.NavigatorFactory;
import unnamed.NextPageClickListener;
import unnamed.PrevPageClickListener;
import unnamed.RefreshClickListener;
import unnamed.RefreshHandler;
import unnamed.RemoveClickListener;
import unnamed.ReportsBinding;
import unnamed.ReportsClickListener;
import unnamed.ReportsInsetsListener;
import unnamed.ReportsTool;
import unnamed.SwipeRevealCallback;
import unnamed.SwipeTouchListener;
import unnamed.TranslationManager;

public final class ReportsFragment extends Fragment {
    /**
     * Activity-scoped GameVM; created on the first getValue(), which must happen while the
     * fragment is attached because its producers call requireActivity().
     */
    public final ViewModelLazy villageViewModel;
    /**
     * ReportsViewModel kept in the store of the owner produced by storeOwnerProducer, not
     * necessarily this fragment's own store.
     */
    public final ViewModelLazy reportsViewModel;
    /**
     * When items are inserted, scrolls the list back to position 0. It reads binding at call time,
     * so it does nothing once the view has been destroyed.
     */
    public final RecyclerView.AdapterDataObserver scrollObserver;
    /**
     * Lazily built controller; getController() and onViewCreated cast its value to
     * ReportsController.
     */
    public final Lazy controller;

    public ReportsFragment() {

        // Both the store and the factory come from the hosting activity, so this resolves to the
        // same GameVM instance that other fragments of that activity get with the default key.
        this.villageViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GameVM.class), new ActivityStoreProducer(), new ActivityFactoryProducer());

        final LazyProviderFactory storeOwnerProducer = new LazyProviderFactory(3, this);
        final SharedFactoryProducer factoryProducer = new SharedFactoryProducer(2, this);
        // OwnerStoreProvider turns the owner that storeOwnerProducer yields into its
        // ViewModelStore only when the view model is first read.
        this.reportsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReportsViewModel.class), new OwnerStoreProvider(storeOwnerProducer), factoryProducer);
        this.scrollObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onItemRangeInserted(int start, int count) {
                ReportsFragment fragment = ReportsFragment.this;
                ReportsBinding fragmentReportsBinding = fragment.binding;
                // binding is null after onDestroyView, and inserts can still arrive then.
                if (fragmentReportsBinding != null) {
                    fragmentReportsBinding.rv.scrollToPosition(0);
                }
            }
        };
        this.controller = LazyKt.lazy(new FragmentValueProvider(3, this));
    }

    /**
     * Injected by AndroidSupportInjection.inject in onCreate; reading it earlier sees null.
     */
    public TranslationManager translationsManager;
    /**
     * Untranslated template "Reports (page %d)" run through the translation manager; set in
     * onCreate.
     */
    public String pageTitle;
    /**
     * Built in onCreate with the translated "Delete" label. onViewCreated and onDestroyView throw
     * UninitializedPropertyAccessException if it is still null.
     */
    public SwipeRevealCallback swipeHelper;
    /**
     * Injected together with translationsManager; nothing in this class reads it.
     */
    public NavigatorFactory viewModelFactory;
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it without
     * a check.
     */
    public ReportsBinding binding;


    @Override
    public final void onCreate(Bundle bundle) {
        GameVM.State value;
        Account account;

        // Injection must come first: the translation manager is read right below, before
        // super.onCreate.
        AndroidSupportInjection.inject(this);
        TranslationManager translations = this.translationsManager;
        if (translations == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        } else {
            String translate = translations.translate("Reports (page %d)");
            // Throws NullPointerException if the translation lookup returned null.
            translate.getClass();
            this.pageTitle = translate;
            SwipeRevealCallback columnCalculator = new SwipeRevealCallback(Objects.requireNonNull(translations.translate("Delete")));
            this.swipeHelper = columnCalculator;
            super.onCreate(bundle);
            // Starts a refresh only when the full chain of state, account, world session and sid
            // is present. If any link is null, the list is not refreshed here.
            value = getVillageViewModel().getStateLive().getValue();
            if (value != null) {
                account = value.getAccount();
                if (account != null) {
                    ReportsViewModel reportsViewModel = getReportsViewModel();
                    AuthResponse.WorldSession worldSession = account.worldSession;
                    if (worldSession != null) {
                        String str = worldSession.getSid();
                        if (str != null) {
                            reportsViewModel.refreshReports(str);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        inflater.getClass();
        // Inflated without attaching; the fragment manager adds the returned root to viewGroup.
        View inflate = inflater.inflate(R.layout.fragment_reports, viewGroup, false);
        // i holds the id of the view looked up last, for the error message
        int i = R.id.bottom_bar;
        // bottom_bar is only checked for presence; it is not kept in the binding.
        if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.bottom_bar) != null) {
            i = R.id.btn_category;
            AppCompatTextView btnCategory = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btn_category);
            if (btnCategory != null) {
                i = R.id.btn_close;
                AppCompatTextView btnClose = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btn_close);
                if (btnClose != null) {
                    i = R.id.btn_folder;
                    AppCompatTextView btnFolder = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btn_folder);
                    if (btnFolder != null) {
                        i = R.id.btn_next_page;
                        AppCompatImageButton btnNextPage = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_next_page);
                        if (btnNextPage != null) {
                            i = R.id.btn_prev_page;
                            AppCompatImageButton btnPrevPage = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_prev_page);
                            if (btnPrevPage != null) {
                                i = R.id.btn_refresh;
                                AppCompatImageButton btnRefresh = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_refresh);
                                if (btnRefresh != null) {
                                    i = R.id.btn_remove;
                                    AppCompatImageButton btnRemove = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_remove);
                                    if (btnRemove != null) {
                                        i = R.id.progress;
                                        SwipeRefreshLayout progress = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.progress);
                                        if (progress != null) {
                                            i = R.id.rv;
                                            InterceptableTouchRV rv = (InterceptableTouchRV) ViewBindings.findChildViewById(inflate, R.id.rv);
                                            if (rv != null) {
                                                i = R.id.tv_title;
                                                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                                                if (tvTitle != null) {
                                                    // The root is cast to FrameLayout, so the layout's
                                                    // root must be a FrameLayout.
                                                    this.binding = new ReportsBinding((FrameLayout) inflate, btnCategory, btnClose, btnFolder, btnNextPage, btnPrevPage, btnRefresh, btnRemove, progress, rv, tvTitle);
                                                    ReportsInsetsListener insetsListener = new ReportsInsetsListener(this);
                                                    // Insets are applied to the root through
                                                    // ReportsInsetsListener, which gets this fragment.
                                                    ViewCompat.setOnApplyWindowInsetsListener(inflate, insetsListener);
                                                    ReportsBinding reportsBinding = this.binding;
                                                    return reportsBinding.root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some required view is missing; the return below is reached only if
        // this call returns normally.
        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Throws if onCreate never built the swipe callback, before the binding is touched.
        if (this.swipeHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeHelper");
            throw null;
        }
        // Removes the touch listener and the adapter before dropping the binding, so the
        // RecyclerView stops referencing the listener and adapter objects created for this view.
        this.binding.rv.setOnTouchListener(null);
        this.binding.rv.setAdapter(null);
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();

        // On tablets the close button is hidden. The same rule is applied again below, together
        // with its label and listener.
        this.binding.btnClose.setVisibility(
                getResources().getBoolean(R.bool.is_tablet) ? View.GONE : View.VISIBLE);

        // Setting the controller reads the lazy value, which creates the controller on first use.
        this.binding.rv.setController((ReportsController) controller.getValue());

        SwipeRevealCallback swipeCallback = this.swipeHelper;
        if (swipeCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeHelper");
            throw null;
        }
        // ItemTouchHelper drives the swipe gestures through the shared SwipeRevealCallback. The
        // same callback instance is then handed to SwipeTouchListener, so both see one swipe
        // state.
        final ItemTouchHelper columnCalculator = new ItemTouchHelper(swipeCallback);
        columnCalculator.attachToRecyclerView(this.binding.rv);
        SwipeRevealCallback columnCalculator2 = this.swipeHelper;
        if (columnCalculator2 != null) {
            // This replaces any earlier touch listener on rv; onDestroyView sets it back to null.
            this.binding.rv.setOnTouchListener(new SwipeTouchListener(this.binding.rv, new InterceptCallback(1, this), columnCalculator2));
            this.binding.btnRemove.setOnClickListener(new RemoveClickListener(0, this));
            this.binding.btnRefresh.setOnClickListener(new RefreshClickListener(2, this));
            this.binding.progress.setOnRefreshListener(new RefreshHandler(this));
            this.binding.btnClose.setVisibility(
                    getResources().getBoolean(R.bool.is_tablet) ? View.GONE : View.VISIBLE);
            TextView tvClose = this.binding.btnClose;
            TranslationManager translationsManager = this.translationsManager;
            CharSequence translate;
            if (translationsManager != null) {
                translate = translationsManager.translate("Close");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                throw null;
            }
            tvClose.setText(translate);
            // Each listener receives this fragment; what each one does is defined in its own
            // class.
            this.binding.btnClose.setOnClickListener(new ReportsClickListener(1, this));
            this.binding.btnCategory.setOnClickListener(new CategoryClickListener(4, this));
            this.binding.btnFolder.setOnClickListener(new FolderClickListener(3, this));
            this.binding.btnPrevPage.setOnClickListener(new PrevPageClickListener(7, this));
            this.binding.btnNextPage.setOnClickListener(new NextPageClickListener(3, this));
            // Records that the reports section has been seen, through the activity-scoped GameVM.
            getVillageViewModel().markSeen("reports");
            // Observed with the view lifecycle owner, so updates stop when the view is destroyed
            // and never reach a null binding.
            getReportsViewModel().stateFlow.observe(getViewLifecycleOwner(), new ReportsTool(2, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("swipeHelper");
            throw null;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Null check on the incoming configuration; the rest is left to the superclass.
        configuration.getClass();
        super.onConfigurationChanged(configuration);
    }

    /**
     * The first call creates or fetches the GameVM and needs an attached activity; later calls
     * return the cached instance.
     */
    public final GameVM getVillageViewModel() {
        return (GameVM) this.villageViewModel.getValue();
    }

    /**
     * Resolves through the store of the owner produced by storeOwnerProducer on the first call.
     */
    public final ReportsViewModel getReportsViewModel() {
        return (ReportsViewModel) this.reportsViewModel.getValue();
    }

    public final ReportsController getController() {
        return (ReportsController) this.controller.getValue();
    }

    /** The session id (sid) of the village view model's account, or null without a world session. */
    public static String sidOf(GameVM villageViewModel) {
        GameVM.State state = villageViewModel.getStateLive().getValue();
        // Every link is checked, so a missing state, account or world session returns null instead
        // of throwing.
        if (state == null || state.getAccount() == null || state.getAccount().worldSession == null) {
            return null;
        }
        return state.getAccount().worldSession.getSid();
    }

    /**
     * Supplies the activity's ViewModelStore, which makes GameVM live as long as the activity.
     */
    private final class ActivityStoreProducer extends Lambda implements Function0 {
        public ActivityStoreProducer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // requireActivity() throws IllegalStateException if the fragment is not attached when
            // the lazy value is first read.
            ViewModelStore store = ReportsFragment.this.requireActivity().getViewModelStore();
            store.getClass();
            return store;
        }
    }

    /**
     * Supplies the activity's default factory, which ViewModelLazy uses to create GameVM if the
     * store has none yet.
     */
    private final class ActivityFactoryProducer extends Lambda implements Function0 {
        public ActivityFactoryProducer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ViewModelProvider.Factory factory = ReportsFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            factory.getClass();
            return factory;
        }
    }
}
