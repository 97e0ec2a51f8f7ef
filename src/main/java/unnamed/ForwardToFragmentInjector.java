/*
 * Member injector for ForwardToFragment: fills its view-model factory from the game component's
 * buildComponentMap and its translations manager from the app component's provider.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;

public final class ForwardToFragmentInjector implements Component {
    public final AppComponent appComponent;
    public final GameComponent viewModelComponent;

    @Override
    public final void injectMembers(Object instance) {
        // Passing any other instance type throws ClassCastException.
        ForwardToFragment fragment = (ForwardToFragment) instance;
        fragment.viewModelFactory = viewModelComponent.buildComponentMap();
        fragment.translationsManager = appComponent.translationsManagerProvider.get();
    }

    public ForwardToFragmentInjector(AppComponent appComponent, GameComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
