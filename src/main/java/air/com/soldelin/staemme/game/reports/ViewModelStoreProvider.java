package air.com.soldelin.staemme.game.reports;

import unnamed.AbstractLambda;
import unnamed.NoArgFunction;
import unnamed.Store;

/**
 * Yields the fragment's own view-model store, not the owner's, so models made through it are
 * cleared with this fragment.
 */
public final class ViewModelStoreProvider extends AbstractLambda implements NoArgFunction {

    public final FragmentProvider fragmentProvider;

    public ViewModelStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        Store viewModelStore = this.fragmentProvider.fragment.getViewModelStore();
        // getClass() throws NullPointerException if the fragment returns no store.
        viewModelStore.getClass();
        return viewModelStore;
    }
}
