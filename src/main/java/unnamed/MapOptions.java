package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

/**
 * Hands the map options to the map: the sector images (offset mode) carry the church, relic and
 * watchtower layers, so the loaded ones are dropped and fetched again with the new flags; the
 * world view redraws.
 */
public final class MapOptions {
    private MapOptions() {
    }

    public static void apply(MapNavFragment fragment, OptionalMapDialog options) {
        MapScreen presenter = fragment.mapPresenter;
        if (presenter == null || options == null) {
            return;
        }
        MapSectorView sectors = presenter.getSectorView();
        if (sectors != null) {
            sectors.showChurch = options.showChurch;
            sectors.showRelics = options.showRelics;
            sectors.showCurrentVillageRelic = options.showCurrentVillageRelic;
            sectors.showAllRelics = options.showAllRelics;
            sectors.showWatchtowers = options.showWatchtowers;
            sectors.loadedKeys.clear();
            sectors.clearCache();
        }
        fragment.postToMap(new ScreenTask(2, presenter));
        presenter.fetchSectors();
    }
}
