/*
 * Applies a received World to a MapScreen: it stores a World built from the same values, then on
 * the first run builds the scene, two grid layers and both views, and on later runs clears the
 * world view's loaded sectors and rebinds it to the new world. Both paths centre the viewport and
 * fetch sectors when a data source exists. Afterwards the highlight marker is refreshed, rendering
 * is requested and any pending point is centred on and cleared.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.tiled.TiledMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.MapScreen.MapDataSource;
import unnamed.MapScreen.MapDataSource.Option;
import unnamed.MapScreen.MapDataSource.PointInt;
import unnamed.MapScreen.MapDataSource.RelicState;
import unnamed.MapScreen.MapDataSource.Size;
import unnamed.MapScreen.MapDataSource.World;
import unnamed.MapScreen.MapDataSource.World.Colors;
import unnamed.MapScreen.MapDataSource.World.Village;

final public class StateApplier implements Runnable {
    public final MapScreen owner;
    public final World state;

    public StateApplier(MapScreen owner, World state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        MapScreen screen = this.owner;
        World world = this.state;
        RelicState relic = world.getRelicSystem();
        int mapSize = world.getSize();
        Village center = world.getCurrentVillage();
        String name = world.getPlayerId();
        String key = world.getAllyId();
        Colors colors = world.getColors();
        Map<String, Integer> counts = world.getChurch();
        Map<String, String> labels = world.getRelations();
        HashMap<String, List<String>> groups = world.getCommands();
        Map<String, Integer> indexes = world.getNotes();
        List<RegionDef> regions = world.getGroups();
        Set<Integer> ids = world.getFriends();
        HashMap<String, List<String>> extraGroups = world.getReservation();
        boolean isNight = world.isNight();
        boolean highlighted = world.isClassic();
        String title = world.getTopo2();
        Set<String> tags = world.getNonAttackableVillages();
        Set<String> labelSet = world.getNonAttackablePlayers();
        Map<String, Float> weights = world.getWatchtowers();
        // The getClass calls act as null checks, so a null player id, relation map, command map,
        // notes, groups, friends or topo value throws before setWorld.
        name.getClass();
        labels.getClass();
        groups.getClass();
        indexes.getClass();
        regions.getClass();
        ids.getClass();
        title.getClass();
        screen.setWorld(new World(mapSize, center, name, key, colors, counts, labels, groups, indexes, regions, ids, extraGroups, isNight, highlighted, title, tags, labelSet, relic, weights));
        // A null scene marks the first run, when layers and views do not exist yet.
        if (screen.getScene() == null) {
            TiledMap mapLayer = screen.getTileLayer();
            screen.setScene(new MapScene(mapLayer));
            Graphics screenSize = Gdx.graphics;
            // The longer screen side in pixels sets how many large tiles must fit, e.g. 1920 px
            // with 256 px tiles gives ceil(7.5) = 8, so tilesY is 9.
            int mapHeight = Math.max(screenSize.getWidth(), screenSize.getHeight());
            Size size = screen.getLargeOption().getTileSize();
            int sectorSize = size.getWidth();
            float tilesX = (float) Math.ceil((float) mapHeight / (float) sectorSize);
            int tilesY = (int) tilesX + 1;

            MapLayers layerContainerLayer0 = screen.getTileLayer().getLayers();
            int gridCols = world.getSize() + 50;
            Option sectorOption = screen.getLargeOption();
            int cellSize = sectorOption.getTilesInSector();
            // Integer division, e.g. size 1000 with 20 tiles per sector gives 1050 / 20 = 52, so
            // gridSize02 is 2 * 9 + 52 = 70.
            int cellsPerGrid = gridCols / cellSize;

            int gridSize02 = 2 * tilesY + cellsPerGrid;

            Size size02 = screen.getLargeOption().getTileSize();
            int tileWidth = size02.getWidth();

            Size size03 = screen.getLargeOption().getTileSize();
            int tileHeight = size03.getHeight();

            MapLayer grid0 = new Grid(gridSize02, gridSize02, tileWidth, tileHeight);

            // This large-tile grid is added first and hidden; it becomes layer 0.
            grid0.setVisible(false);
            layerContainerLayer0.add(grid0);

            MapLayers layerContainerLayer1 = screen.getTileLayer().getLayers();

            int gridSize03 = world.getSize();
            Size worldSize = screen.getSmallOption().getTileSize();
            int w = worldSize.getWidth();
            int h = worldSize.getHeight();

            // One cell per world coordinate at small tile size; added second, it becomes layer 1.
            Grid grid1 = new Grid(gridSize03, gridSize03, w, h);
            layerContainerLayer1.add(grid1);

            Option mapOption1 = screen.getSmallOption();
            // get(1) and get(0) depend on the two grids above being the map's first two layers in
            // that order.
            MapLayer worldLayer = screen.getTileLayer().getLayers().get(1);
            worldLayer.getClass();
            Grid worldGrid = (Grid) worldLayer;

            MapController controller = screen.getController();

            NavLookupFunction navLookup = new NavLookupFunction(1, screen);
            screen.setWorldMapView(new WorldMapView(world, mapOption1, worldGrid, controller, navLookup));

            Option sectorOption1 = screen.getLargeOption();

            MapLayer sectorLayer = screen.getTileLayer().getLayers().get(0);
            sectorLayer.getClass();
            MapController sectorController = screen.getController();

            Grid sectorGrid = (Grid) sectorLayer;

            // The sector view receives tilesY, the same count that sized its grid.
            MapSectorView createdSectorView = new MapSectorView(world, sectorOption1, tilesY, sectorGrid, sectorController);
            screen.setSectorView(createdSectorView);

            WorldMapView worldMapView = screen.getWorldMapView();
            worldMapView.getClass();
            MapSectorView sectorView = screen.getSectorView();
            sectorView.getClass();
            screen.centerViewport(world, worldMapView, sectorView);
            // The world map view is the data source, so the check below holds after this
            // assignment.
            screen.setDataSource(screen.getWorldMapView());
            Graphics currentSize = Gdx.graphics;
            // resize runs before the first reload, which moves the map to the player's village.
            screen.resize(currentSize.getWidth(), currentSize.getHeight());
            MapDataSource dataSource = screen.getDataSource();
            if (dataSource != null) {
                screen.getWorldMapView().focusOnHome();
                screen.fetchSectors();
            }
        } else {
            Village newCenter = world.getCurrentVillage();

            TileLoaderBase currentView = screen.getWorldMapView();

            // Compared against the old listener's village, before the listener is replaced further
            // down.
            boolean sameCenter = newCenter.equals(currentView != null ? currentView.listener.getCurrentVillage() : null);
            WorldMapView worldMapView = screen.getWorldMapView();
            worldMapView.getClass();

            MapSectorView sectorView = screen.getSectorView();
            sectorView.getClass();
            screen.centerViewport(world, worldMapView, sectorView);

            WorldMapView view = screen.getWorldMapView();
            if (view != null) {
                int gridSize = world.getSize();

                // Clears the square of cells from 0 to size - 1 in both directions.
                for (int i = 0; i < gridSize; ++i) {
                    for (int j = 0; j < gridSize; ++j) {
                        view.sectorGrid.setCell(i, j, null);
                    }
                }

                // The sectors count as not loaded again, so the cleared cells are fetched anew.
                view.loadedKeys.clear();
                view.iconRegionCache.clear();
                view.pendingKeys.clear();
                view.villagesByKey.clear();
                // The day/night atlas is refreshed from the new world, and the listener is
                // replaced, before the icon atlas is rebuilt.
                view.updateDayNightAtlas(world);
                view.listener = world;
                view.rebuildIconAtlas();
            }

            // The camera stays where it is when the centre is unchanged; the cleared sectors are fetched anew either way.
            MapDataSource dataSource = screen.getDataSource();
            if (dataSource != null) {
                if (!sameCenter) {
                    worldMapView.focusOnHome();
                }
                screen.fetchSectors();
            }
        }

        MapScene scene = screen.getScene();
        TextureAtlas.AtlasRegion marker = null;

        if (scene != null) {
            WorldMapView mapView = screen.getWorldMapView();
            if (mapView != null) {
                TextureAtlas atlas = mapView.dayNightAtlas;
                if (atlas != null) {
                    // The first texture name picks the marker; at night it gets the "n_" prefix,
                    // so name X becomes "n_X".
                    String textureName = mapView.textureNames[0];
                    if (mapView.listener.isNight()) {
                        textureName = FirebaseTokenHandler.concatStrings("n_", textureName);
                    }

                    marker = atlas.findRegion(textureName);
                }
                // a missing marker fails here once a map view exists
                marker.getClass();
            }

            // marker stays null when there is no map view or no atlas.
            scene.setHighlightMarker(marker);
        }

        screen.setLoading(true);
        // requestRendering asks libGDX for a new frame so the changed state is drawn.
        Gdx.graphics.requestRendering();
        // Applied last so it overrides the focus on home above; clearing it means it is used only
        // once.
        PointInt pendingCenter = screen.getPendingPoint();
        if (pendingCenter != null) {
            screen.centerOn(pendingCenter.getX(), pendingCenter.getY());
            screen.setPendingPoint(null);
        }
    }
}
