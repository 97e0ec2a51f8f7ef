package air.com.soldelin.staemme.auth.fragments;

import unnamed.AbstractLambda;
import unnamed.Producer;
import unnamed.Store;

/**
 * Returns the fragment's own store, so the view model is kept and cleared with this fragment, not
 * with the activity.
 */
public final class ViewModelStoreProvider extends AbstractLambda implements Producer {
    public final FragmentProvider provider;

    public ViewModelStoreProvider(FragmentProvider provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object produce() {
        Store store = this.provider.fragment.getViewModelStore();
        return store;
    }
}
