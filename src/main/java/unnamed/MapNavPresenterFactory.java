/*
 * Builds a new MapNavPresenter from the two stored components on each create; the argument is only
 * cast to MapNavFragment, so null throws NullPointerException and another type ClassCastException.
 */
package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

public final class MapNavPresenterFactory implements Component.Factory {
    public final AppComponent gameData;
    public final GameComponent repository;

    public MapNavPresenterFactory(AppComponent gameData, GameComponent repository) {
        this.gameData = gameData;
        this.repository = repository;
    }

    @Override
    public final Component create(Object context) {
        ((MapNavFragment) context).getClass();

        return new MapNavPresenter(this.gameData, this.repository);
    }

}
