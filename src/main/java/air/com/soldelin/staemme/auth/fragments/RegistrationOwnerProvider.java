/*
 * Returns the registration fragment it was built with each time produce() runs, so
 * RegistrationStoreProvider can reach that fragment's ViewModelStore through it.
 */
package air.com.soldelin.staemme.auth.fragments;

import kotlin.jvm.functions.Function0;
import unnamed.AbstractLambda;
import unnamed.ValueProducer;

public final class RegistrationOwnerProvider extends AbstractLambda implements ValueProducer {

    public final RegistrationFragment fragment;

    public RegistrationOwnerProvider(RegistrationFragment registrationFragment) {
        super(0);
        this.fragment = registrationFragment;
    }

    @Override
    public final Object produce() {
        return this.fragment;
    }
}
