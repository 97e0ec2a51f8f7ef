package air.com.soldelin.staemme.auth.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the join fragment itself as the owner the store lookup starts from.
 */
public final class JoinOwnerProvider extends Lambda implements Function0 {

    public final JoinToWorldFragment fragment;

    public JoinOwnerProvider(JoinToWorldFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
