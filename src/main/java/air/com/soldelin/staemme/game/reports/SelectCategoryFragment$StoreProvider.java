package air.com.soldelin.staemme.game.reports;

import unnamed.AbstractLambda;
import unnamed.f31;
import unnamed.FragmentValueProvider;
import unnamed.Store;
import unnamed.StoreOwner;

/**
 * Supplies the store of the provider's result. It fails with ClassCastException if that result is
 * not a StoreOwner.
 */
public final class SelectCategoryFragment$StoreProvider extends AbstractLambda implements f31 {
    public final FragmentValueProvider provider;

    public SelectCategoryFragment$StoreProvider(FragmentValueProvider provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object b() {
        Store store = ((StoreOwner) this.provider.provide()).getStore();
        return store;
    }
}
