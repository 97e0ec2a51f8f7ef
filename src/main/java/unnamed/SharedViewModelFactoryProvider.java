package unnamed;

import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;

/**
 * Supplies the strategy screen's injected view-model factory to its lazy view model; kind is
 * the lambda's number in the screen.
 */
public final class SharedViewModelFactoryProvider extends GameStrategyFactoryProvider {
    public SharedViewModelFactoryProvider(int kind, SelectGameStrategyFragment fragment) {
        super(kind, fragment);
    }
}
