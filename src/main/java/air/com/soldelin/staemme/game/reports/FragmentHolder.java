/*
 * A zero-argument Kotlin function that returns the ReportsNavFragment it was built with, so the
 * fragment can be handed to code that asks for a Function0, such as StoreSupplier.
 */
package air.com.soldelin.staemme.game.reports;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class FragmentHolder extends Lambda implements Function0 {
    public final ReportsNavFragment fragment;

    public FragmentHolder(ReportsNavFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
