package air.com.soldelin.staemme.game.reports;

import unnamed.AbstractLambda;
import unnamed.NoArgFunction;

/**
 * Hands back the fragment it was built with; ViewModelStoreProvider reads that fragment's own
 * store.
 */
public final class FragmentProvider extends AbstractLambda implements NoArgFunction {

    public final ForwardReportFragment fragment;

    public FragmentProvider(ForwardReportFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
