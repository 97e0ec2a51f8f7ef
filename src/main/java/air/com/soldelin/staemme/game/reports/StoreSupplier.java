package air.com.soldelin.staemme.game.reports;

import unnamed.Function0;
import unnamed.AbstractLambda;
import unnamed.Store;

/**
 * Yields the held fragment's view model store. The getClass() call throws if that store is null.
 */
public final class StoreSupplier extends AbstractLambda implements Function0 {
    public final FragmentHolder holder;

    public StoreSupplier(FragmentHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Store store = this.holder.fragment.getViewModelStore();
        store.getClass();
        return store;
    }
}
