/*
 * Returns AccountMarketFragment's injected navigatorFactory each time it is invoked, reading the
 * field afresh, so it must run only after injection has set that field.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AccountMarketFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the premium screen's injected view-model factory (kind 0) to its lazy AccountViewModel.
 */
public final class FactoryProducer extends Lambda implements Function0 {
    public final int kind;
    public final AccountMarketFragment fragment;

    public FactoryProducer(int kind, AccountMarketFragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        NavigatorFactory factory = this.fragment.navigatorFactory;
        // An unset field does not yield null here: the call throws
        // UninitializedPropertyAccessException naming navigatorFactory.
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigatorFactory");
            throw null;
        }
        return factory;
    }
}
