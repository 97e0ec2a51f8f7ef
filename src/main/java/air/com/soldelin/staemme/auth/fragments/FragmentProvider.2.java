package air.com.soldelin.staemme.auth.fragments;

import unnamed.AbstractLambda;
import unnamed.Producer;

/**
 * Supplies this fragment itself as the owner whose view model store is used.
 */
public final class FragmentProvider extends AbstractLambda implements Producer {
    public final SelectWorldFragment fragment;

    public FragmentProvider(SelectWorldFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object produce() {
        return this.fragment;
    }
}
