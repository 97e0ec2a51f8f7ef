package unnamed;

import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the strategy screen's injected view-model factory to its lazy view model; kind is
 * the lambda's number in the screen.
 */
public class GameStrategyFactoryProvider extends Lambda implements Function0 {
    public final int kind;
    public final SelectGameStrategyFragment fragment;

    public GameStrategyFactoryProvider(int kind, SelectGameStrategyFragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        NavigatorFactory factory = this.fragment.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }
}
