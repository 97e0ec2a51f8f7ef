package air.com.soldelin.staemme.game.menu;

import unnamed.AbstractLambda;
import unnamed.Function0;
import unnamed.Store;

/**
 * Supplies the fragment's own view model store. View models obtained through it are scoped to that
 * fragment.
 */
public final class StoreOwnerProvider extends AbstractLambda implements Function0 {

    public final FragmentProvider provider;

    public StoreOwnerProvider(FragmentProvider provider) {
        this.provider = provider;
        super(0);
    }

    @Override
    public final Store invoke() {
        Store store = this.provider.fragment.getViewModelStore();
        store.getClass();
        return store;
    }
    
}
