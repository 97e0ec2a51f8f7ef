/*
 * Shows the recruitment screen as a swipe-to-refresh list inside the village screen host.
 * onCreateView inflates the layout and wraps the refresh layout and list in a SwipeRefreshBinding.
 * onViewCreated attaches the controller's adapter, a drag-reorder ItemTouchHelper, an adapter
 * observer, a refresh listener and an item decoration, then observes RecruitmentVM state.
 * onDestroyView removes those attachments and clears binding, so binding is non-null only between
 * onCreateView and onDestroyView. The controller is created once per fragment; onResume calls its
 * invalidateTimers and onPause calls removeTimers. GameVM and VillageWebViewModel live in the
 * activity's store, while RecruitmentVM lives in this fragment's own store.
 */
package air.com.soldelin.staemme.game.village.native_screens.recruitment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.Serializable;
import java.util.Locale;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel;

import air.com.soldelin.staemme.game.GameCallbacks;

import dagger.android.support.AndroidSupportInjection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import unnamed.AdapterObserver;
import unnamed.GameServerUrlProvider;
import unnamed.NativeVillageFragment;
import unnamed.NavigatorFactory;
import unnamed.RecruitmentItemDecoration;
import unnamed.RecruitmentScreenState;
import unnamed.RecruitmentStateObserver;
import unnamed.RefreshListener;
import unnamed.ReorderCallback;
import unnamed.SwipeRefreshBinding;
import unnamed.TranslationManager;
import unnamed.ViewModelFactoryProvider;

public final class RecruitmentFragment extends Fragment
        implements NativeVillageFragment.ScreenHost {

    public GameServerUrlProvider navigator;

    public GameCallbacks sessionManager;

    public TranslationManager translationsManager;

    /**
     * Activity-scoped: the store and factory come from requireActivity, which throws if this is
     * resolved before the fragment is attached.
     */
    public final ViewModelLazy<GameVM> villageViewModelStore = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(GameVM.class),
            new Function0<ViewModelStore>() {
                @Override
                public ViewModelStore invoke() {
                    ViewModelStore store = RecruitmentFragment.this.requireActivity().getViewModelStore();
                    return store;
                }
            },
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public ViewModelProvider.Factory invoke() {
                    ViewModelProvider.Factory factory = RecruitmentFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                    return factory;
                }
            }
    );

    public final ViewModelLazy<VillageWebViewModel> webViewModelStore = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(VillageWebViewModel.class),
            new Function0<ViewModelStore>() {
                @Override
                public ViewModelStore invoke() {
                    ViewModelStore store = RecruitmentFragment.this.requireActivity().getViewModelStore();
                    return store;
                }
            },
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public ViewModelProvider.Factory invoke() {
                    ViewModelProvider.Factory factory = RecruitmentFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                    return factory;
                }
            }
    );

    /**
     * LazyKt.lazy with a bare initializer is synchronized, so one RecruitmentController is built
     * per fragment, on the first getController call. It outlives individual views.
     */
    public final Lazy<RecruitmentController> controllerLazy =
            LazyKt.lazy(new RecruitmentControllerInitializer(this));

    /**
     * StoreProvider wraps FragmentProvider, so this view model is kept in this fragment's store
     * rather than the activity's. It lasts as long as the fragment, not its views.
     */
    public final ViewModelLazy<RecruitmentVM> villageViewModelLazy = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(RecruitmentVM.class),
            new StoreProvider(new FragmentProvider(this)),
            new ViewModelFactoryProvider(1, this)
    );

    public String pageTitle;

    public NavigatorFactory vmFactory;

    public androidx.appcompat.app.AlertDialog dialog;

    public SwipeRefreshBinding binding;

    public ItemTouchHelper itemTouchHelper;

    /**
     * The observer is kept so onDestroyView can unregister the same instance. It is null while
     * nothing is registered.
     */
    private AdapterObserver adapterObserver;

    /**
     * Clears focus depth-first on every descendant of parent. Each child is handled and then
     * recursed into if it is a ViewGroup. A null child raises IndexOutOfBoundsException instead of
     * being skipped.
     */
    public static void clearFocusRecursively(ViewGroup parent) {
        int index = 0;
        View child;
        while (index < parent.getChildCount()) {
            child = parent.getChildAt(index);
            ++index;
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            child.clearFocus();
            if (child instanceof ViewGroup) {
                clearFocusRecursively((ViewGroup) child);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Fills navigator, sessionManager and translationsManager before super.onCreate, so later
        // callbacks such as getTitle find them set.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(
                R.layout.fragment_recruitment,
                container,
                false
        );
        // missingId tracks the view currently being looked up, so the exception names the first
        // one absent. For example, if refresh is found but rv is not, the message names rv.
        int missingId = R.id.refresh;
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.refresh);
        if (refresh != null) {
            missingId = R.id.rv;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv);
            if (list != null) {
                // The layout root is cast to FrameLayout; a root of another type would throw
                // ClassCastException here.
                FrameLayout root = (FrameLayout) inflate;
                this.binding = new SwipeRefreshBinding(root, refresh, list);
                return root;
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        inflate
                                .getResources()
                                .getResourceName(missingId)
                )
        );
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Timers are removed on pause and reset again in onResume, so they only work while the
        // screen is resumed.
        this.getController().removeTimers();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregistering must come before setAdapter(null), because getAdapter() is the only way
        // shown to reach the adapter the observer was registered on.
        if (this.adapterObserver != null) {
            ((RecyclerView) binding.list)
                    .getAdapter()
                    .unregisterAdapterDataObserver(this.adapterObserver);
            this.adapterObserver = null;
        }
        ((RecyclerView) binding.list).setAdapter(null);
        // Only one decoration is added, in onViewCreated, at index 0. If none is present, the
        // exception is swallowed.
        try {
            ((RecyclerView) binding.list).removeItemDecorationAt(0);
        } catch (Throwable ignored) {
            // 不需要处理这个异常
        }
        // Passing null to attachToRecyclerView removes the helper's touch listeners from the old
        // list.
        final ItemTouchHelper itemTouchHelper = this.itemTouchHelper;
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        final View el = this.getView();
        if (el instanceof ViewGroup) {
            clearFocusRecursively((ViewGroup) el);
        }
        // After this, any binding access before the next onCreateView throws NullPointerException.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.getController().invalidateTimers();
    }

    @Override
    public final String getTitle() {
        String string = null;
        // The title comes from the "building_type" argument, lower-cased and capitalized. "Garage" maps to the "Workshop" translation and "All" to
        // "Recruitment". Other values are returned untranslated, and a missing argument gives "".
        final Bundle m = this.getArguments();
        Serializable obj;
        String type;
        // Lower-casing with Locale.ROOT keeps the result independent of the device locale. For
        // example, "GARAGE" becomes "garage", then "Garage", which matches and gives
        // translate("Workshop").
        if (m != null && (obj = m.getSerializable("building_type")) != null &&
                (type = obj.toString()) != null) {
            type = type.toLowerCase(Locale.ROOT);
            string = type.isEmpty() ? type : type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1);
        }

        if (!Intrinsics.areEqual(string, "Garage")) {
            if (Intrinsics.areEqual(string, "All")) {
                return this
                        .getTranslationsManager()
                        .translate("Recruitment");
            }
            if (string == null) {
                string = "";
            }

        } else {
            string = this
                    .getTranslationsManager()
                    .translate("Workshop");
        }
        return string;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // 设置Adapter
        // The layout declares no layout manager: without one the list shows no rows.
        ((RecyclerView) binding.list).setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(requireContext()));
        ((RecyclerView) binding.list).setAdapter(this.getController().getAdapter());
        ((RecyclerView) binding.list).setHasFixedSize(true);

        // Drag gestures are routed to the controller through ReorderCallback.
        // RecruitmentScreenState gives the callback a view of this fragment.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new ReorderCallback(
                        this.getController(),
                        new RecruitmentScreenState(this)
                )
        );
        itemTouchHelper.attachToRecyclerView(
                (RecyclerView) binding.list
        );
        this.itemTouchHelper = itemTouchHelper;
        // Kept in a field so onDestroyView can unregister this exact observer.
        this.adapterObserver = new AdapterObserver(this);
        ((RecyclerView) binding.list)
                .getAdapter()
                .registerAdapterDataObserver(this.adapterObserver);
        ((SwipeRefreshLayout) binding.refresh)
                .setOnRefreshListener(new RefreshListener(this));
        ((SwipeRefreshLayout) binding.refresh)
                .setColorSchemeColors(-16776961);
        ((RecyclerView) binding.list)
                .addItemDecoration(new RecruitmentItemDecoration(this));
        // Observing with the view lifecycle owner stops delivery at onDestroyView, so a recreated
        // view does not gain a second observer.
        this.getVillageViewModel().getState().observe(
                this.getViewLifecycleOwner(),
                new RecruitmentStateObserver(this));
    }

    @Override
    public final void onReset() {
        // The host's reset turns the controller's reordering mode on, and a close request turns it
        // off.
        this.getController().setReordering(true);
    }

    @Override
    public final void onCloseRequested() {
        this.getController().setReordering(false);
    }

    /**
     * The first call builds the controller, so calling it from onPause or onResume before any view
     * exists still creates it.
     */
    public final RecruitmentController getController() {
        return controllerLazy.getValue();
    }

    public final TranslationManager getTranslationsManager() {
        final TranslationManager translationsManager = this.translationsManager;
        // An unset field, for example when this is called before onCreate has injected it, raises
        // Kotlin's UninitializedPropertyAccessException.
        if (translationsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        return translationsManager;
    }

    public final RecruitmentVM getVillageViewModel() {
        // The first call creates the view model in this fragment's store, or fetches the one
        // already there.
        return villageViewModelLazy.getValue();
    }
    
}
