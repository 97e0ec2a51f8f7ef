/*
 * Member injector for MenuNavFragment. The translations manager and preferences come from
 * app-level providers. The village web bridge and game session come from game-level providers.
 * sessionManager comes from the game component's buildComponentMap.
 */
package unnamed;

import air.com.soldelin.staemme.game.menu.MenuNavFragment;

public final class MenuNavFragmentInjector implements Component {
    public final AppComponent appComponent;
    public final GameComponent viewModelComponent;

    @Override
    public final void injectMembers(Object instance) {
        // A non-MenuNavFragment instance throws ClassCastException before any field is set.
        MenuNavFragment component = (MenuNavFragment) instance;
        component.translationsManager = appComponent.translationsManagerProvider.get();
        component.preferences = appComponent.preferencesProvider.get();
        component.villageWebBridge = viewModelComponent.villageWebBridgeProvider.get();
        component.gameSession = viewModelComponent.gameSessionProvider.get();
        component.sessionManager = viewModelComponent.buildComponentMap();
    }

    public MenuNavFragmentInjector(AppComponent appComponent, GameComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
