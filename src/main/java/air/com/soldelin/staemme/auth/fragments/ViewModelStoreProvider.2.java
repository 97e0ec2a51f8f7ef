package air.com.soldelin.staemme.auth.fragments;

import unnamed.AbstractLambda;
import unnamed.Store;
import unnamed.ValueProducer;

/**
 * Reads the fragment's ViewModelStore each time it is invoked, not when this object is
 * constructed.
 */
public final class ViewModelStoreProvider extends AbstractLambda implements ValueProducer {
    public ViewModelStoreProvider(FragmentHolder h) {
        super(0);
        this.holder = h;
    }

    public final FragmentHolder holder;

    @Override
    public final Object invoke() {
        Store store = this.holder.fragment.getViewModelStore();
        return store;
    }
}
