/*
 * Function object that returns the fragment it was built with; ViewModelStoreProvider reads its
 * fragment field directly instead of calling invoke.
 */
package air.com.soldelin.staemme.game.reports;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class FragmentProvider extends Lambda implements Function0 {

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
