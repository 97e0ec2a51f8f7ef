package air.com.soldelin.staemme.game.village.native_screens.recruitment;

import unnamed.AbstractLambda;
import unnamed.Function0;
import unnamed.Store;

/**
 * 提供fragment的VM存储对象
 **/
public final class StoreProvider extends AbstractLambda implements Function0 {
    public final FragmentProvider fragmentProvider;

    public StoreProvider(final FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object invoke() {
        // Uses the fragment's own store, so the model lives and is cleared with the fragment, not
        // the activity.
        final Store store = fragmentProvider.fragment.getViewModelStore();
        return store;
    }
}
