package air.com.soldelin.staemme.auth.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the registration fragment itself as the owner the store lookup starts from.
 */
public final class RegistrationOwnerProvider extends Lambda implements Function0 {

    public final RegistrationFragment fragment;

    public RegistrationOwnerProvider(RegistrationFragment registrationFragment) {
        super(0);
        this.fragment = registrationFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
