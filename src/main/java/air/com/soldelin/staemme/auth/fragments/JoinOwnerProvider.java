/*
 * Returns the join fragment it was built with each time produce() runs, so JoinStoreProvider can
 * reach that fragment's ViewModelStore through it.
 */
package air.com.soldelin.staemme.auth.fragments;

import kotlin.jvm.functions.Function0;
import unnamed.AbstractLambda;
import unnamed.ValueProducer;

public final class JoinOwnerProvider extends AbstractLambda implements ValueProducer {

    public final JoinToWorldFragment fragment;

    public JoinOwnerProvider(JoinToWorldFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object produce() {
        return this.fragment;
    }
}
