package air.com.soldelin.staemme.game.reports;

import unnamed.AbstractLambda;
import unnamed.Function0;
import unnamed.LazyProviderFactory;
import unnamed.Store;
import unnamed.StoreOwner;

/**
 * Returns the view model store of the owner that provider yields. Throws ClassCastException if
 * that object is not a StoreOwner.
 */
public final class OwnerStoreProvider extends AbstractLambda implements Function0 {
    public final LazyProviderFactory provider;

    public OwnerStoreProvider(LazyProviderFactory storeOwnerProducer) {
        super(0);
        this.provider = storeOwnerProducer;
    }

    @Override
    public final Object invoke() {
        Store store = ((StoreOwner) this.provider.invoke()).getViewModelStore();
        store.getClass();
        return store;
    }
}
