/*
 * Each get builds a new MenuViewModel. It takes both constructor arguments from the two providers
 * at that moment, not when the factory was created.
 */
package unnamed;

import air.com.soldelin.staemme.game.menu.MenuViewModel;

public final class MenuFactory implements ValueSource {
    public final DependencyProvider<DelegateHolder> accountProvider;
    public final DependencyProvider<AppStorage> dependencyProvider;

    public MenuFactory(DependencyProvider<DelegateHolder> dependencyProvider, DependencyProvider<AppStorage> dependencyProvider2) {
        this.accountProvider = dependencyProvider;
        this.dependencyProvider = dependencyProvider2;
    }

    @Override
    public final Object get() {
        return new MenuViewModel(this.accountProvider.get(), this.dependencyProvider.get());
    }
}
