/*
 * Member injector for SelectCategoryFragment: fills its translations manager from the app
 * component and its view-model factory from the game component's buildComponentMap.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.SelectCategoryFragment;

public final class SelectCategoryFragmentInjector implements Component {
    public final AppComponent appComponent;
    public final GameComponent viewModelComponent;

    @Override
    public final void injectMembers(Object instance) {
        // Passing any other instance throws ClassCastException.
        SelectCategoryFragment fragment = (SelectCategoryFragment) instance;
        fragment.translationsManager = appComponent.translationsManagerProvider.get();
        fragment.viewModelFactory = viewModelComponent.buildComponentMap();
    }

    public SelectCategoryFragmentInjector(AppComponent appComponent, GameComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
