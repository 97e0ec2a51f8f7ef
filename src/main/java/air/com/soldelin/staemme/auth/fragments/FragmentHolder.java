/*
 * Hands back the forgot-password fragment as the owner from which the view model's store is taken,
 * returning the same instance on every call.
 */
package air.com.soldelin.staemme.auth.fragments;

import kotlin.jvm.functions.Function0;
import unnamed.AbstractLambda;
import unnamed.ValueProducer;

public final class FragmentHolder extends AbstractLambda implements ValueProducer {
    public FragmentHolder(ForgotPasswordFragment frg) {
        super(0);
        this.fragment = frg;
    }

    public final ForgotPasswordFragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
