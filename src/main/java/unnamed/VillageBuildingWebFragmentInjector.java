/*
 * Fills a VillageBuildingWebFragment's preferences from the translations-manager provider and its
 * gameState from the screen component, then calls the screen component's prepare.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment;

public final class VillageBuildingWebFragmentInjector implements Injector {
    public final AppComponent appComponent;
    public final GameComponent screenComponent;

    public VillageBuildingWebFragmentInjector(AppComponent appComponent, GameComponent screenComponent) {
        this.appComponent = appComponent;
        this.screenComponent = screenComponent;
    }

    @Override
    public final void injectMembers(Object obj) {
        VillageBuildingWebFragment villageBuildingWebFragment = (VillageBuildingWebFragment) obj;
        villageBuildingWebFragment.preferences = this.appComponent.translationsManagerProvider.get();
        villageBuildingWebFragment.gameState = this.screenComponent.gameStateProvider.get();
        // prepare runs on every injection, and only after both fields are set.
        this.screenComponent.prepare();
    }
}
