/*
 * Fills a QuestFragment's dependency fields. Preferences and the translations manager come from
 * the app component's providers. The game repository comes from the game component's provider, and
 * the view-model factory from buildComponentMap.
 */
package unnamed;

import air.com.soldelin.staemme.game.quests.QuestFragment;

public final class QuestFragmentInjector implements Component {
    public final AppComponent appComponent;
    public final GameComponent activityComponent;

    public QuestFragmentInjector(AppComponent appComponent, GameComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void inject(Object t) {
        // Anything other than a QuestFragment makes this cast throw ClassCastException.
        QuestFragment instance = (QuestFragment) t;
        AppComponent appComponent = this.appComponent;
        instance.preferences = appComponent.preferencesProvider.get();
        instance.translationsManager = appComponent.translationsManagerProvider.get();
        GameComponent gameComponent = this.activityComponent;
        instance.gameRepository = gameComponent.gameRepositoryProvider.get();
        instance.viewModelFactory = gameComponent.buildComponentMap();
    }
}
