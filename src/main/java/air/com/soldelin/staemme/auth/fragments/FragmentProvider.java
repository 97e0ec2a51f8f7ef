package air.com.soldelin.staemme.auth.fragments;

import unnamed.f31;
import unnamed.tp1;

/**
 * Always returns the fragment it was built with; it is the store owner for the account view model.
 */
public final class FragmentProvider extends tp1 implements f31 {
    public final AuthAccountFragment fragment;

    public FragmentProvider(AuthAccountFragment fragmentAccount) {
        super(0);
        this.fragment = fragmentAccount;
    }

    @Override
    public final Object b() {
        return this.fragment;
    }
}
