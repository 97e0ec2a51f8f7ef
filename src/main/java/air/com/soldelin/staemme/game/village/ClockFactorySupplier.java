/*
 * Supplies the hosting activity's default ViewModelProvider.Factory each time it is invoked, for a
 * view model scoped to the activity; requireActivity throws when the fragment is not attached.
 */
package air.com.soldelin.staemme.game.village;

import unnamed.Function0;
import unnamed.AbstractLambda;

public final class ClockFactorySupplier extends AbstractLambda implements Function0 {
    public final GameNavFragment fragment;

    public ClockFactorySupplier(GameNavFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        return factory;
    }
}
