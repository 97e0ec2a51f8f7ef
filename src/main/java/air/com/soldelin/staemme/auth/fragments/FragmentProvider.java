package air.com.soldelin.staemme.auth.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Always returns the fragment it was built with; it is the store owner for the account view model.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final AuthAccountFragment fragment;

    public FragmentProvider(AuthAccountFragment fragmentAccount) {
        super(0);
        this.fragment = fragmentAccount;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
