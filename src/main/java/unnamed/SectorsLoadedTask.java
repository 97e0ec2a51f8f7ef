package unnamed;

import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.game.map.MapNavFragment;

import com.badlogic.gdx.maps.MapLayers;

import java.util.List;

/**
 * Hands loaded sectors to the map (run on ReaderUtils.executor): every village becomes a
 * VillageEntry cell of the world's tile layer (the scene map's second layer, when the map has
 * one), the sectors count as loaded, and the map redraws.
 */
public final class SectorsLoadedTask implements Runnable {
    public final MapScreen screen;
    public final List<SectorData> sectors;

    public SectorsLoadedTask(MapScreen screen, List<SectorData> sectors) {
        this.screen = screen;
        this.sectors = sectors;
    }

    @Override
    public void run() {
        MapLayers layers = screen.getTileLayer().getLayers();
        Grid tiles = layers.getCount() > 1 && layers.get(1) instanceof Grid ? (Grid) layers.get(1) : null;
        TileLoaderBase view = screen.getWorldMapView();
        int offset = view != null ? view.pageOffset : 0;
        for (SectorData sector : sectors) {
            SectorData.Data data = sector.getData();
            if (tiles != null && data != null) {
                for (SectorData.Data.Village2 village : data.villages) {
                    SectorData.Data.Player player = data.getPlayers() != null ? data.getPlayers().get(village.playerName) : null;
                    VillageEntry entry = new VillageEntry(village, village.playerName,
                            player != null ? player.name : null, player != null ? player.ally : null);
                    tiles.setCell(village.villageX - offset, village.villageY - offset, entry);
                }
            }
            if (view != null) {
                String key = sector.getOriginX() + "_" + sector.getOriginY();
                view.pendingKeys.remove(key);
                view.loadedKeys.add(key);
            }
        }
        MapNavFragment host = screen.getMapFragment();
        if (host != null) {
            host.postToMap(new ScreenTask(2, screen));
        }
    }
}
