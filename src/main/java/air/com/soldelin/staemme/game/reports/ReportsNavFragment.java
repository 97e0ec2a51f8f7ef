/*
 * Hosts the reports screens and owns the ReportsViewModel in its own ViewModelStore, alongside the
 * activity-scoped GameVM. openReport and openReportByKey first update the view model, then show
 * the detail. On tablets they post a runnable to the view; on phones they navigate the first child
 * NavHostFragment with action_reportsFragment_to_reportFragment. On phones it also registers a
 * back-press callback that slides this fragment out, and onDestroy unregisters that callback.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import dagger.android.support.AndroidSupportInjection;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;


import unnamed.ActionRunnable;
import unnamed.NavigatorFactory;
import unnamed.SwitchRunnable;
import unnamed.ViewHelper;
import unnamed.SharedFactoryProducer;

public final class ReportsNavFragment extends Fragment {
    /**
     * Stored in this fragment's own ViewModelStore through StoreSupplier and FragmentHolder, so it
     * lives until this fragment is destroyed.
     */
    public final ViewModelLazy reportsViewModel;
    public final ViewModelLazy villageViewModel;
    public NavigatorFactory viewModelFactory;
    /**
     * Set only on phones, so on tablets it stays null.
     */
    public OnBackPressedCallback backPressCallback;

    public ReportsNavFragment() {
        // FragmentHolder wraps this fragment; StoreSupplier reads the store from it only when the
        // view model is first read.
        final SharedFactoryProducer factoryProducer = new SharedFactoryProducer(2, this);
        final FragmentHolder holder = new FragmentHolder(this);
        this.reportsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReportsViewModel.class), new StoreSupplier(holder), factoryProducer);
        this.villageViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GameVM.class), new ActivityStoreProducer(), new ActivityFactoryProducer());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AndroidSupportInjection.inject(this);
        super.onCreate(bundle);

        // Tablets get no back handling from this fragment; back presses go to whatever other
        // callbacks exist.
        if (!this.getResources().getBoolean(R.bool.is_tablet)) {
            this.backPressCallback = new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    Fragment fragment = ReportsNavFragment.this;
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        FragmentManager manager = activity.getSupportFragmentManager();
                        if (manager != null) {
                            // The enter animation is slide_in_up and the exit is slide_out_down;
                            // the pop animations are 0, so popping runs without an animation.
                            FragmentTransaction transaction = manager.beginTransaction().setCustomAnimations(
                                    R.anim.slide_in_up,
                                    R.anim.slide_out_down,
                                    0,
                                    0);
                            transaction.remove(fragment);
                            transaction.commit();
                        }
                    }
                    // Unregisters the callback after one use, so the next back press goes to the
                    // other handlers even if the removal transaction has not run yet.
                    remove();
                }
            };
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                final OnBackPressedDispatcher target = activity.getOnBackPressedDispatcher();
                if (target != null) {

                    final OnBackPressedCallback callback = this.backPressCallback;
                    callback.getClass();
                    // Registered without a lifecycle owner, so it stays until removed; onDestroy
                    // removes it.
                    target.addCallback(callback);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        inflater.getClass();
        return inflater.inflate(R.layout.fragment_reports_nav, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final OnBackPressedCallback callback = this.backPressCallback;
        if (callback != null) {
            // Removing an already removed callback does nothing more, so this also covers the case
            // where back was already pressed.
            callback.remove();
            return;
        }
    }

    @Override
    public final void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // Only when the fragment becomes visible again (z is false) does it call
        // ViewHelper.hideKeyboard on its root view.
        if (!z) {
            final View mView = getView();
            if (mView != null) {
                ViewHelper.hideKeyboard(mView);
            }
        }
    }

    public final void openReport(String key1) {
        // Throws NullPointerException for a null key before the view model is touched.
        key1.getClass();
        ((ReportsViewModel) this.reportsViewModel.getValue()).selectReport(key1);

        // The report is selected first so that either path below finds the selection in the shared
        // view model. On a tablet without a view, the selection is the only effect.
        if (this.getResources().getBoolean(R.bool.is_tablet)) {
            View view = getView();
            if (view != null) {
                view.post(new ActionRunnable(2, this));
                return;
            }
        } else {
            List list = this.getChildFragmentManager().getFragments();
            list.getClass();
            // If there are no child fragments, or the first one is not a NavHostFragment, no
            // navigation happens.
            Object first = CollectionsKt.firstOrNull(list);

            if (!(first instanceof NavHostFragment)) {
                first = null;
            }

            NavHostFragment navHostFragment = (NavHostFragment) first;
            if (navHostFragment != null) {
                navHostFragment.getNavController().navigate(R.id.action_reportsFragment_to_reportFragment);
            }
        }
    }

    /**
     * The fragment whose store holds the reports view model for a reports screen: the nearest
     * ReportsNavFragment above it (on phones past the NavHostFragment), else its parent.
     */
    public static Fragment ownerOf(Fragment fragment) {
        // Climbs the parent chain, so on phones a ReportsFragment inside the NavHostFragment still
        // reaches this fragment.
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof ReportsNavFragment) {
                return parent;
            }
        }
        // Throws IllegalStateException when the fragment has no parent at all.
        return fragment.requireParentFragment();
    }

    public final void openReportByKey(String key) {
        key.getClass();
        final ViewModelLazy lazyReports = this.reportsViewModel;
        ReportsViewModel reportsVm = (ReportsViewModel) lazyReports.getValue();
        // filters and the loop below read the same typeFilters list from one view model instance,
        // so indexOf finds the matched pair's position.
        List<Pair<String, String>> filters = ((ReportsViewModel) lazyReports.getValue()).typeFilters;
        Iterator<Pair<String, String>> iterator = ((ReportsViewModel) lazyReports.getValue()).typeFilters.iterator();

        Pair pair = null;
        // Picks the first filter whose first value equals key. For example, with filters [("all",
        // a), ("attack", b)] and key "attack", pair becomes ("attack", b) and indexOf returns 1.
        // Because the match is by equals, an earlier equal pair would take its index.
        while (iterator.hasNext()) {
            Pair candidate = iterator.next();
            if (Intrinsics.areEqual(candidate.getFirst(), key)) {
                pair = candidate;
                break;
            }
        }

        // An unknown key leaves everything unchanged: no type is selected and no navigation
        // happens.
        if (pair != null) {
            int indexOf = filters.indexOf(pair);
            // The account and the world session must exist. A null account throws on access, and a
            // null world session throws at the getClass check.
            AuthResponse.WorldSession worldSession = ((GameVM) this.villageViewModel.getValue()).getState().getAccount().worldSession;
            worldSession.getClass();
            reportsVm.selectType(indexOf, worldSession.getSid());

            // The same tablet and phone split as in openReport, but with SwitchRunnable posted on
            // tablets.
            if (this.getResources().getBoolean(R.bool.is_tablet)) {
                View view = getView();
                if (view != null) {
                    view.post(new SwitchRunnable(1, this));
                    return;
                }
            } else {
                List list = this.getChildFragmentManager().getFragments();
                list.getClass();
                Object first = CollectionsKt.firstOrNull(list);

                if (!(first instanceof NavHostFragment)) {
                    first = null;
                }

                NavHostFragment navHostFragment = (NavHostFragment) first;
                if (navHostFragment != null) {
                    navHostFragment.getNavController().navigate(R.id.action_reportsFragment_to_reportFragment);
                }
            }
        }

    }

    /**
     * Supplies the activity's store, so this GameVM is the same instance ReportsFragment gets.
     */
    private final class ActivityStoreProducer extends Lambda implements Function0 {
        public ActivityStoreProducer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ViewModelStore store = ReportsNavFragment.this.requireActivity().getViewModelStore();
            store.getClass();
            return store;
        }
    }

    private final class ActivityFactoryProducer extends Lambda implements Function0 {
        public ActivityFactoryProducer() {
            super(0);
        }

        /**
         * Called only when GameVM is first read; it needs the fragment to be attached to an
         * activity.
         */
        @Override
        public final Object invoke() {
            ViewModelProvider.Factory factory = ReportsNavFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            factory.getClass();
            return factory;
        }
    }
}
