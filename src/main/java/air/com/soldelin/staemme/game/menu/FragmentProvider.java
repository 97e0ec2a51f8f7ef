/*
 * Wraps a MenuNavFragment in a no-argument Kotlin function whose invoke always returns that same
 * fragment, so StoreOwnerProvider can reach its view model store.
 */
package air.com.soldelin.staemme.game.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class FragmentProvider extends Lambda implements Function0 {

    public final MenuNavFragment fragment;

    public FragmentProvider(MenuNavFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }

}
