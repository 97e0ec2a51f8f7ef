/*
 * Returns the hosting activity's ViewModelStore when invoked, so a view model built with it is
 * shared at activity scope; requireActivity throws when the fragment is not attached.
 */
package air.com.soldelin.staemme.game.village;

import unnamed.Function0;
import unnamed.AbstractLambda;

public final class ClockStoreSupplier extends AbstractLambda implements Function0 {
    public final GameNavFragment fragment;

    public ClockStoreSupplier(GameNavFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        return store;
    }
}
