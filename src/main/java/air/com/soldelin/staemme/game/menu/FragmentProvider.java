package air.com.soldelin.staemme.game.menu;

import unnamed.AbstractLambda;
import unnamed.Function0;

/**
 * Returns the fragment it was built with, giving lazy access to its view model store.
 */
public final class FragmentProvider extends AbstractLambda implements Function0 {

    public final MenuNavFragment fragment;

    public FragmentProvider(MenuNavFragment fragment) {
        this.fragment = fragment;
        super(0);
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }

}
