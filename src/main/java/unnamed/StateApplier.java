package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.MapScreen.MapDataSource;
import unnamed.MapScreen.MapDataSource.MapOption;
import unnamed.MapScreen.MapDataSource.PointInt;
import unnamed.MapScreen.MapDataSource.RelicState;
import unnamed.MapScreen.MapDataSource.Size;
import unnamed.MapScreen.MapDataSource.World;
import unnamed.MapScreen.MapDataSource.World.Colors;
import unnamed.MapScreen.MapDataSource.World.Village2;

/**
 * Applies a World to the screen. The first run builds the scene, grids and views. Later runs reuse
 * them and clear their per-world caches. Both paths end by marking the screen ready.
 */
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
        RelicState relic = world.relic;
        int mapSize = world.size;
        Village2 center = world.center;
        String name = world.name;
        String key = world.key;
        Colors colors = world.colors;
        Map<String, Integer> counts = world.counts;
        Map<String, String> labels = world.labels;
        HashMap<String, List<String>> groups = world.groups;
        Map<String, Integer> indexes = world.indexes;
        List<MapRegion> regions = world.regions;
        Set<Integer> ids = world.ids;
        HashMap<String, List<String>> extraGroups = world.extraGroups;
        boolean isNight = world.isNight;
        boolean highlighted = world.highlighted;
        String title = world.title;
        Set<String> tags = world.tags;
        Set<String> labelSet = world.labelSet;
        Map<String, Float> weights = world.weights;
        // These getClass() calls are null checks: a null name, labels, groups, indexes, regions,
        // ids or title throws here, before screen.world is touched.
        name.getClass();
        labels.getClass();
        groups.getClass();
        indexes.getClass();
        regions.getClass();
        ids.getClass();
        title.getClass();
        screen.world = new World(mapSize, center, name, key, colors, counts, labels, groups, indexes, regions, ids, extraGroups, isNight, highlighted, title, tags, labelSet, relic, weights);
        if (screen.scene == null) {
            MapLayer mapLayer = screen.mapLayer;
            screen.scene = new MapScene(mapLayer);
            ScreenSize screenSize = ReaderUtils.screenSize;
            int mapHeight = Math.max(screenSize.width, screenSize.height);
            Size size = screen.sectorOption.size;
            int sectorSize = size.width;
            // Sectors needed across the longer screen side, plus one. For example, 1920 px over
            // 256 px sectors gives ceil(7.5) = 8, so tilesY is 9.
            float tilesX = (float) Math.ceil((float) mapHeight / (float) sectorSize);
            int tilesY = (int) tilesX + 1;

            LayerContainer layerContainerLayer0 = (LayerContainer) screen.mapLayer.container;
            // The square sector grid covers world size plus 50, in cells, with a tilesY margin on
            // each side. For example, size 1000 and cellSize 10 give 105 cells, and with tilesY 9
            // the grid is 123 by 123.
            int gridCols = world.size + 50;
            MapOption sectorOption = screen.sectorOption;
            int cellSize = sectorOption.cellSize;
            int cellsPerGrid = gridCols / cellSize;

            int gridSize02 = 2 * tilesY + cellsPerGrid;

            Size size02 = screen.sectorOption.size;
            int tileWidth = size02.width;

            Size size03 = screen.sectorOption.size;
            int tileHeight = size03.height;

            Layer grid0 = new Grid(gridSize02, gridSize02, tileWidth, tileHeight);

            // The sector grid is added first and the world grid second; getLayer(0) and
            // getLayer(1) below rely on this order.
            grid0.visible = false;
            layerContainerLayer0.layers.add(grid0);

            LayerContainer layerContainerLayer1 = (LayerContainer) screen.mapLayer.container;

            int gridSize03 = world.size;
            Size worldSize = screen.worldOption.size;
            int w = worldSize.width;
            int h = worldSize.height;

            Grid grid1 = new Grid(gridSize03, gridSize03, w, h);
            layerContainerLayer1.layers.add(grid1);

            MapOption mapOption1 = screen.worldOption;
            Layer worldLayer = ((LayerContainer) screen.mapLayer.container).getLayer(1);
            worldLayer.getClass();
            Grid worldGrid = (Grid) worldLayer;

            MapController controller = screen.controller;

            NavLookupFunction navLookup = new NavLookupFunction(1, screen);
            screen.worldMapView = new WorldMapView(world, mapOption1, worldGrid, controller, navLookup);

            MapOption sectorOption1 = screen.sectorOption;

            Layer sectorLayer = ((LayerContainer) screen.mapLayer.container).getLayer(0);
            sectorLayer.getClass();
            MapController sectorController = screen.controller;

            Grid sectorGrid = (Grid) sectorLayer;

            MapSectorView createdSectorView = new MapSectorView(world, sectorOption1, tilesY, sectorGrid, sectorController);
            screen.sectorView = createdSectorView;

            WorldMapView worldMapView = screen.worldMapView;
            worldMapView.getClass();
            MapSectorView sectorView = screen.sectorView;
            sectorView.getClass();
            screen.attachViews(world, worldMapView, sectorView);
            screen.dataSource = screen.worldMapView;
            ScreenSize currentSize = ReaderUtils.screenSize;
            // resize runs before the first reload.
            screen.resize(currentSize.width, currentSize.height);
            MapDataSource dataSource = screen.dataSource;
            if (dataSource != null) {
                dataSource.reload();
            }
        } else {
            Village2 newCenter = world.center;

            BaseMapView currentView = screen.worldMapView;

            // This is read before attachViews and the view's world change, so it compares against
            // the previous centre. A null current view counts as a changed centre.
            boolean sameCenter = newCenter.equals(currentView != null ? currentView.world.center : null);
            WorldMapView worldMapView = screen.worldMapView;
            // Both views must already exist on this path; a null one throws.
            worldMapView.getClass();

            MapSectorView sectorView = screen.sectorView;
            sectorView.getClass();
            screen.attachViews(world, worldMapView, sectorView);

            WorldMapView view = screen.worldMapView;
            if (view != null) {
                int gridSize = world.size;

                // Every cell, world.size by world.size, is cleared, and caches tied to the old
                // world are emptied before the new world is set.
                for (int i = 0; i < gridSize; ++i) {
                    for (int j = 0; j < gridSize; ++j) {
                        view.sectorGrid.setCell(i, j, null);
                    }
                }

                view.markers.clear();
                view.iconRegionCache.clear();
                view.overlays.clear();
                view.villagesByKey.clear();
                view.updateDayNightAtlas(world);
                view.world = world;
                // The icon atlas is rebuilt only after view.world holds the new world.
                view.rebuildIconAtlas();
            }

            // Loaded data is kept when the centre is unchanged.
            if (!sameCenter) {
                MapDataSource dataSource = screen.dataSource;
                if (dataSource != null) {
                    dataSource.reload();
                }
            }
        }

        MapScene scene = screen.scene;
        me3.a marker = null;

        if (scene != null) {
            WorldMapView mapView = screen.worldMapView;
            if (mapView != null) {
                me3 atlas = mapView.dayNightAtlas;
                if (atlas != null) {
                    String textureName = mapView.textureNames[0];
                    // Night worlds use the "n_"-prefixed variant of the first texture name.
                    if (mapView.world.isNight) {
                        textureName = FirebaseTokenHandler.concatStrings("n_", textureName);
                    }

                    marker = atlas.b(textureName);
                }
                // a missing marker fails here once a map view exists
                marker.getClass();
            }

            // With no map view, the highlight marker is set to null.
            scene.highlightMarker = marker;
        }

        screen.ready = true;
        screen.redraw();
        // A deferred move is applied once the screen is ready, then cleared so it runs only once.
        PointInt pendingCenter = screen.pendingCenter;
        if (pendingCenter != null) {
            screen.moveTo(pendingCenter.x, pendingCenter.y);
            screen.pendingCenter = null;
        }
    }
}
