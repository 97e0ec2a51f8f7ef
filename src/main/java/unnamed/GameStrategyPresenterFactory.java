/*
 * Creates the injector component for a game strategy selection fragment, combining the app
 * component and data source held since construction with each view passed in.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;

public final class GameStrategyPresenterFactory implements Component.Factory {
    public final AppComponent contextDeps;
    public final DataSource dataSource;

    public GameStrategyPresenterFactory(AppComponent appComponent, DataSource dataSource) {
        this.contextDeps = appComponent;
        this.dataSource = dataSource;
    }

    @Override
    public final Component createPresenter(Object view) {
        // A view of any other type fails this cast with ClassCastException.
        SelectGameStrategyFragment it = (SelectGameStrategyFragment) view;
        return new SelectGameStrategyFragmentMembersInjector(contextDeps, dataSource,
            it);
    }
}
