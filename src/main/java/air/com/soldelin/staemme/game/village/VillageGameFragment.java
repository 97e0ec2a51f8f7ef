/*
 * Hosts the libGDX village map as a fragment. onCreate injects fields before anything else runs.
 * onCreateView takes the renderer from the parent GameNavFragment and passes it to
 * initializeForView. onResume links that same renderer back to this fragment. Both view models are
 * resolved from the host activity's store, and onHiddenChanged uses the CRM one to fetch an
 * interstitial when the fragment becomes visible while loading is flagged. showMessage posts a
 * MessageRunnable onto the fragment's view.
 */
package air.com.soldelin.staemme.game.village;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import air.com.soldelin.staemme.game.crm.CrmViewModel;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import unnamed.ClassUtils;
import unnamed.FactoryLambda;
import unnamed.Function0;
import unnamed.GameServerUrlProvider;
import unnamed.Injector;
import unnamed.LazyViewModel;
import unnamed.MessageRunnable;
import unnamed.VillageMapRenderer;

/**
 * 游戏村庄视图的Fragment类
 */
public final class VillageGameFragment extends AndroidFragmentApplication {

    public GameServerUrlProvider gameBridge;

    public air.com.soldelin.staemme.game.GameCallbacks sessionManager;

    /**
     * The store and the factory both come from the host activity through requireActivity.
     * Resolving the value before the fragment is attached therefore throws IllegalStateException.
     */
    public final LazyViewModel<GameVM> gameViewModel = new LazyViewModel<>(
            ClassUtils.kotlinClassOf(GameVM.class),
            new Function0<ViewModelStore>() {
                @Override
                public ViewModelStore invoke() {
                    ViewModelStore store = VillageGameFragment.this.requireActivity().getViewModelStore();
                    return store;
                }
            },
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public ViewModelProvider.Factory invoke() {
                    ViewModelProvider.Factory factory = VillageGameFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                    return factory;
                }
            }
    );

    /**
     * Anything posted to this handler runs on the UI thread, whichever thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The message is posted to the view's queue so it runs on the UI thread. When no view exists,
     * before onCreateView or after the view is destroyed, the message is dropped silently.
     */
    public final void showMessage(String message) {
        View view = getView();
        if (view != null) {
            view.post(new MessageRunnable(this, message));
        }
    }

    /**
     * This view model is scoped to the activity store like gameViewModel, but its factory comes
     * from FactoryLambda instead of the activity's default factory.
     */
    public final LazyViewModel<CrmViewModel> crmViewModel = new LazyViewModel<>(ClassUtils.kotlinClassOf(CrmViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public ViewModelStore invoke() {
            ViewModelStore store = VillageGameFragment.this.requireActivity().getViewModelStore();
            return store;
        }
    }, new FactoryLambda(1, this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so injected fields are already set when super.onCreate and the
        // later lifecycle callbacks run.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host container (the village navigation fragment).
        final Fragment fragment = getParentFragment();

        // If there is no parent, or the parent is not a GameNavFragment, this stays null and null
        // is passed to initializeForView.
        final VillageMapRenderer villageMapRenderer;
        if (fragment instanceof GameNavFragment) {
            villageMapRenderer = ((GameNavFragment) fragment).dataStore;
        } else {
            villageMapRenderer = null;
        }

        // The view returned by initializeForView becomes this fragment's view. It uses a default
        // AndroidApplicationConfiguration.
        return initializeForView(villageMapRenderer, new AndroidApplicationConfiguration());
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // The isAdded check keeps the lazy view model's requireActivity call from throwing while
        // the fragment is detached.
        if (!hidden && isAdded()) {
            CrmViewModel crmViewModel = this.crmViewModel.getValue();
            if (crmViewModel.getLoading()) {
                this.crmViewModel
                        .getValue()
                        .fetchInterstitial();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, so the renderer always points at the fragment most recently
        // resumed. A null dataStore is skipped.
        final Fragment fragment = getParentFragment();

        VillageMapRenderer villageMapRenderer;
        if (fragment instanceof GameNavFragment) {
            villageMapRenderer = ((GameNavFragment) fragment).dataStore;
            if (villageMapRenderer != null) {
                villageMapRenderer.villageFragment = this;
            }
        }
    }
}
