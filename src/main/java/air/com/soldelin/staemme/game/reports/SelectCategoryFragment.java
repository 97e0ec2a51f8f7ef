/*
 * Shows a screen titled with the translated texts "Back" and "Change category" above an Epoxy list
 * that a lazily built controller fills, while the screen observes the reports view model's states.
 * Dependencies are injected and a one-shot back-press callback is registered in onCreate.
 * onCreateView binds the views and onViewCreated wires texts, click handling, controller and
 * observer. onStop unregisters the callback, and onDestroyView releases the list adapter and the
 * binding.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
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
import kotlin.reflect.KClass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.navigation.fragment.NavHostFragment;

import com.airbnb.epoxy.EpoxyRecyclerView;

import java.util.WeakHashMap;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.BackClickListener;
import unnamed.CategoryStateObserver;
import unnamed.ControllerFactory;
import unnamed.CrashReportEnqueueCallback;
import unnamed.FragmentValueProvider;
import unnamed.InsetsListener;
import unnamed.ListFragmentBinding;
import unnamed.NavigatorFactory;
import unnamed.SharedFactoryProducer;
import unnamed.TranslationManager;
import unnamed.ViewHelper;

public final class SelectCategoryFragment extends Fragment {

    public final ViewModelLazy villageViewModel;
    public final ViewModelLazy reportsViewModel;
    public final Lazy categoryController;
    public TranslationManager translationsManager;
    public NavigatorFactory viewModelFactory;
    public OnBackPressedCallback backPressCallback;
    public ListFragmentBinding binding;

    public SelectCategoryFragment()
    {
        final KClass redesignKotlinClass = Reflection.getOrCreateKotlinClass(GameVM.class);

        // The store is resolved from the host activity on first access, so GameVM is shared with
        // the activity; requireActivity throws if that access happens while the fragment is
        // detached.
        class VillageStoreProvider extends Lambda implements Function0 {
            public VillageStoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = requireActivity().getViewModelStore();
                return store;
            }
        }

        class VillageExtrasProvider extends Lambda implements Function0 {
            public VillageExtrasProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory defaultViewModelCreationExtras = requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelCreationExtras;
            }
        }

        // ViewModelLazy creates or fetches the view model only on its first getValue, using the
        // activity's default factory.
        this.villageViewModel = new ViewModelLazy<GameVM>(redesignKotlinClass, new VillageStoreProvider(), new VillageExtrasProvider());
        
        final FragmentValueProvider fragmentProvider = new FragmentValueProvider(4, this);

        SharedFactoryProducer extrasFunction = new SharedFactoryProducer(2, this);

        // Unlike the village model, the store here comes from whatever ViewModelStoreOwner
        // fragmentProvider returns, and the factory comes from extrasFunction.
        this.reportsViewModel = new ViewModelLazy<ReportsViewModel>(Reflection.getOrCreateKotlinClass(air.com.soldelin.staemme.game.reports.ReportsViewModel.class), new SelectCategoryFragment$StoreProvider(fragmentProvider), extrasFunction);
        ControllerFactory controllerFactory = new ControllerFactory(2, this);
        // The controller is created once, on first getValue, and belongs to the fragment rather
        // than its view, so a recreated view gets the same controller instance.
        this.categoryController = LazyKt.lazy(controllerFactory);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Injection runs before anything else so that translationsManager and viewModelFactory are
        // set before later lifecycle steps read them.
        AndroidSupportInjection.inject(this);
        super.onCreate(bundle);
        // Navigates up once and then drops this callback
        this.backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                NavHostFragment.findNavController(SelectCategoryFragment.this).popBackStack();
                remove();
            }
        };
        // The callback is added without a lifecycle owner, so the dispatcher keeps it until
        // remove() is called, either by the handler itself or in onStop.
        FragmentActivity lifecycleTarget = getActivity();
        if (lifecycleTarget != null) {
            OnBackPressedDispatcher target = lifecycleTarget.getOnBackPressedDispatcher();
            if (target != null) {
                OnBackPressedCallback callback = this.backPressCallback;
                target.addCallback(callback);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent, because the fragment manager attaches the
        // returned root itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_select_category, viewGroup, false);
        // viewId always holds the ID being looked up, so the failure message names the first
        // missing view; for example, if btn_back is found but rv is not, it names rv.
        int viewId = R.id.btn_back;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btn_back);
        if (appCompatTextView != null) {
            viewId = R.id.rv;
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv);
            if (epoxyRecyclerView != null) {
                viewId = R.id.tv_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                if (textView != null) {
                    LinearLayout layout = (LinearLayout) inflate;
                    this.binding = new ListFragmentBinding(layout, appCompatTextView, epoxyRecyclerView, textView);
                    // Window insets delivered to the root are routed to the fragment's
                    // InsetsListener.
                    InsetsListener zeroListener = new InsetsListener(1, this);
                    ViewCompat.setOnApplyWindowInsetsListener(layout, zeroListener);
                    LinearLayout root = this.binding.root;
                    return root;
                }
            }
        }
        // Reached only when one of the three required child views is absent from the layout.
        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
        return null;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Removing the callback here stops this fragment from handling back presses once it is no
        // longer visible.
        OnBackPressedCallback callback = this.backPressCallback;
        if (callback != null) {
            callback.remove();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached first because the controller outlives the view; then the binding
        // is dropped so no stale views are held between onDestroyView and the next onCreateView.
        this.binding.list.setAdapter(null);
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ListFragmentBinding viewBinding = this.binding;
        TranslationManager translations = this.translationsManager;
        // Each read of translationsManager is checked; if injection left it unset, an
        // UninitializedPropertyAccessException naming the field is thrown.
        if (translations != null) {
            viewBinding.title.setText(translations.translate("Back"));
            ListFragmentBinding viewBinding2 = this.binding;
            TranslationManager translations2 = this.translationsManager;
            if (translations2 != null) {
                viewBinding2.subtitle.setText(translations2.translate("Change category"));
                this.binding.title.setOnClickListener(new BackClickListener(3, this));
                // The list gets the shared controller, then ReportsViewModel states are observed
                // with the view lifecycle owner, so the observer stops at onDestroyView and is not
                // added twice when the view is recreated.
                this.binding.list.setController((CategoryController) this.categoryController.getValue());
                ((ReportsViewModel) this.reportsViewModel.getValue()).stateFlow.observe(getViewLifecycleOwner(), new CategoryStateObserver(2, this));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
        // Same failure path as above, for the first read of translationsManager.
        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
        throw null;
    }
}
