package air.com.soldelin.staemme.game.village;

import unnamed.Provider;
import unnamed.Function0;
import unnamed.AbstractLambda;

/**
 * Supplies the view model factory of requireViewModelOwner() for the clock's EventViewModel,
 * matching ClockStoreSupplier's store.
 */
public final class ClockFactorySupplier extends AbstractLambda implements Function0 {
    public final GameNavFragment fragment;

    public ClockFactorySupplier(GameNavFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Provider.Factory factory = this.fragment.requireViewModelOwner().getViewModelFactory();
        return factory;
    }
}
