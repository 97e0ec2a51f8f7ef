package air.com.soldelin.staemme.game.village.native_screens.recruitment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.Serializable;
import java.util.Locale;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel;

import unnamed.AdapterObserver;
import unnamed.AppFragment;
import unnamed.Assertions;
import unnamed.CharMath;
import unnamed.ClassUtils;
import unnamed.ControllerInitializer;
import unnamed.Errors;
import unnamed.Function0;
import unnamed.GameServerUrlProvider;
import unnamed.Injector;
import unnamed.LazyValue;
import unnamed.LazyViewModel;
import unnamed.ModelProvider;
import unnamed.NavigatorFactory;
import unnamed.RecruitmentItemDecoration;
import unnamed.RecruitmentScreenState;
import unnamed.RefreshListener;
import unnamed.ReorderCallback;
import unnamed.SessionManager;
import unnamed.StateObserver;
import unnamed.Store;
import unnamed.StringUtils2;
import unnamed.SwipeRefreshBinding;
import unnamed.TranslationManager;
import unnamed.Unit2;
import unnamed.ViewBinder;
import unnamed.ViewHelper;
import unnamed.ViewModelFactoryProvider;
import unnamed.VillageFragment;

/**
 * Recruitment screen, hosted as a village screen. The host's reset and close requests switch the
 * controller's reordering mode on and off.
 */
public final class RecruitmentFragment extends AppFragment
        implements VillageFragment.ScreenHost {

    public GameServerUrlProvider navigator;

    public SessionManager sessionManager;

    public TranslationManager translationsManager;

    public final LazyViewModel<GameVM> villageViewModelStore = new LazyViewModel<>(
            ClassUtils.kotlinClassOf(GameVM.class),
            new Function0<Store>() {
                @Override
                public Store invoke() {
                    Store store = RecruitmentFragment.this.requireActivity().getViewModelStore();
                    return store;
                }
            },
            new Function0<ModelProvider.Factory>() {
                @Override
                public ModelProvider.Factory invoke() {
                    ModelProvider.Factory factory = RecruitmentFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                    return factory;
                }
            }
    );

    public final LazyViewModel<VillageWebViewModel> webViewModelStore = new LazyViewModel<>(
            ClassUtils.kotlinClassOf(VillageWebViewModel.class),
            new Function0<Store>() {
                @Override
                public Store invoke() {
                    Store store = RecruitmentFragment.this.requireActivity().getViewModelStore();
                    return store;
                }
            },
            new Function0<ModelProvider.Factory>() {
                @Override
                public ModelProvider.Factory invoke() {
                    ModelProvider.Factory factory = RecruitmentFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                    return factory;
                }
            }
    );

    /**
     * Created once per fragment instance and reused across view recreations. The adapter, the
     * touch helper and the timers all come from this controller.
     */
    public final LazyValue controllerLazy =
            new LazyValue(new ControllerInitializer(1, this));

    /**
     * Unlike the two models above, RecruitmentVM uses this fragment's own store, so it is cleared
     * together with the fragment.
     */
    public final LazyViewModel villageViewModelLazy = new LazyViewModel<>(
            ClassUtils.kotlinClassOf(RecruitmentVM.class),
            new StoreProvider(new FragmentProvider(this)),
            new ViewModelFactoryProvider(1, this)
    );

    public String pageTitle;

    public NavigatorFactory pendingState;

    public androidx.appcompat.app.b dialog;

    public SwipeRefreshBinding binding;

    public q itemTouchHelper;

    /**
     * Walks the tree depth-first. The index is advanced before recursing. A null child within the
     * count calls Assertions.fail and stops this level.
     */
    public static void clearFocusRecursively(ViewGroup parent) {
        int index = 0;
        View child;
        while (index < parent.getChildCount()) {
            child = parent.getChildAt(index);
            ++index;
            if (child == null) {
                Assertions.fail();
                break;
            }
            child.clearFocus();
            if (child instanceof ViewGroup) {
                clearFocusRecursively((ViewGroup) child);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Injector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here because the fragment framework attaches the returned view.
        View inflate = inflater.inflate(
                R.layout.fragment_recruitment,
                container,
                false
        );
        // Holds the ID currently being looked up, so the error names the first view that is
        // missing. For example, if refresh is found but rv is not, it names rv.
        int missingId = R.id.refresh;
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBinder.findView(inflate, R.id.refresh);
        if (refresh != null) {
            missingId = R.id.rv;
            RecyclerView list = (RecyclerView) ViewBinder.findView(inflate, R.id.rv);
            if (list != null) {
                // The layout's root must be a FrameLayout for this cast.
                FrameLayout root = (FrameLayout) inflate;
                this.binding = new SwipeRefreshBinding(root, refresh, list);
                return root;
            }
        }
        Errors.fail(
                "Missing required view with ID: ".concat(
                        inflate
                                .getResources()
                                .getResourceName(missingId)
                )
        );
        return null;
    }

    @Override
    public final void onPause() {
        called = true;
        // Timers stop while paused. onResume re-arms them through invalidateTimers.
        this.getController().removeTimers();
    }

    @Override
    public final void onDestroyView() {
        called = true;
        ((RecyclerView) binding.list).setAdapter(null);
        // Only one decoration is added in onViewCreated, so index 0 is it. The exception thrown
        // when there is no decoration is swallowed.
        try {
            ((RecyclerView) binding.list).removeItemDecorationAt(0);
            Unit2 unit = Unit2.INSTANCE;
        } catch (Throwable ignored) {
            // 不需要处理这个异常
        }
        // Detaches the touch helper from the list by passing null. The helper can be null if no
        // view was ever created.
        final q itemTouchHelper = this.itemTouchHelper;
        if (itemTouchHelper != null) {
            itemTouchHelper.i(null);
        }
        final View el = this.view;
        if (el != null) {
            ViewHelper.releaseView(el);
        }
        // After this, binding stays null until the next onCreateView, so nothing may touch it in
        // between.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        called = true;
        this.getController().invalidateTimers();
    }

    @Override
    public final String getTitle() {
        String string = null;
        // The title comes from the "recruitment_type" argument, lower-cased and passed through
        // StringUtils2.capitalize. "Garage" maps to the "Workshop" translation and "All" to
        // "Recruitment". Other values are returned untranslated, and a missing argument gives "".
        final Bundle m = this.arguments;
        Serializable obj;
        String type;
        if (m != null && (obj = m.getSerializable("recruitment_type")) != null &&
                (type = obj.toString()) != null) {
            type = type.toLowerCase(Locale.ROOT);
            string = StringUtils2.capitalize(type);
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
        ((RecyclerView) binding.list).setAdapter(this.getController().getAdapter());
        ((RecyclerView) binding.list).setHasFixedSize(true);

        // The reorder callback gets the controller and this screen's state so drag moves reach the
        // controller.
        final q itemTouchHelper = new q(
                new ReorderCallback(
                        this.getController(),
                        new RecruitmentScreenState(this)
                )
        );
        itemTouchHelper.i(
                (RecyclerView) binding.list
        );
        // Kept so onDestroyView can detach it from the list.
        this.itemTouchHelper = itemTouchHelper;
        ((RecyclerView) binding.list)
                .getAdapter()
                .t(new AdapterObserver(this));
        ((SwipeRefreshLayout) binding.refresh)
                .setOnRefreshListener(new RefreshListener(this));
        ((SwipeRefreshLayout) binding.refresh)
                .setColorSchemeColors(-16776961);
        ((RecyclerView) binding.list)
                .addItemDecoration(new RecruitmentItemDecoration(this));
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // A recreated view therefore never gets duplicate observers.
        this.getVillageViewModel().state.observe(
                this.getViewLifecycleOwner(),
                new StateObserver(2, this));
    }

    @Override
    public final void onReset() {
        // A reset request enables reordering, and onCloseRequested turns it off again.
        this.getController().setReordering(true);
    }

    @Override
    public final void onCloseRequested() {
        this.getController().setReordering(false);
    }

    public final RecruitmentController getController() {
        return (RecruitmentController) (controllerLazy.getValue());
    }

    public final TranslationManager getTranslationsManager() {
        final TranslationManager translationsManager = this.translationsManager;
        // Throws if injection has not run, for example when getTitle is called before onCreate.
        if (translationsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        return translationsManager;
    }

    public final RecruitmentVM getVillageViewModel() {
        return (RecruitmentVM) (villageViewModelLazy.getValue());
    }
    
}
