/*
 * Runs one of three updates chosen at construction, with target and arg cast to types that depend
 * on mode, so a mismatched pair throws ClassCastException when run. Mode 1 keeps the map's sector
 * cache in step for one village id: group membership, registration, markers and the level note.
 * The default mode treats the scene holder's LinkedHashMap of buildings as the record of which
 * building widgets exist. For each building present in the village data, it either updates the
 * existing widget or creates a new one, then stores it back under its name. Apart from the church
 * pair, a building whose data is null keeps whatever entry the map already had.
 */
package unnamed;

import air.com.soldelin.common.response.game.village.visual.VillageBuildingData;

import java.util.LinkedHashMap;
import java.util.List;

// Runnable that dispatches on mode: 0 hands the argument to a task handler, 1 drops a
// village id from the map cache's "own"/"ally" groups and re-registers its entry, any
// other mode syncs the village's building data into the scene's building views.
public final class VillageUpdateTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object arg;

    /**
     * The constructor takes target before mode, unlike the field order, so callers must pass the
     * target first.
     */
    public VillageUpdateTask(Object target, int mode, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Mode 0 needs a TaskHandler target and a SettingsController arg.
            case 0:
                ((TaskHandler) target).handle((SettingsController) arg);
                return;
            case 1: {
                MapScreen ms = (MapScreen) target;
                String vid = (String) arg;
                SectorCache cache = ms.p;
                // A null sector cache leaves everything unchanged.
                if (cache != null) {
                    // A null village id throws NullPointerException here, before anything is
                    // removed.
                    vid.getClass();
                    // The id is removed from the "own" and "ally" lists when they exist. A missing
                    // list is skipped, and List.remove(Object) drops only the first equal entry.
                    List<String> pos = cache.store.groupLists.get("own");
                    if (pos != null) {
                        pos.remove(vid);
                    }
                    List<String> posA = cache.store.groupLists.get("ally");
                    if (posA != null) {
                        posA.remove(vid);
                    }
                    VillageEntry ie = cache.villages.get(vid);
                    // Only a village already in cache.villages is unregistered, has its markers
                    // removed and gets a note update.
                    if (ie != null) {
                        cache.unregister(ie);
                        cache.removeMarkers(ie);
                        // updateNote runs only when levels holds the village id. The level itself
                        // is read under the same village id and must be a Number, or the cast
                        // throws.
                        if (cache.store.levels.containsKey(vid)) {
                            cache.updateNote(ie, ((Number) MapUtils.get(cache.store.levels, vid)).intValue());
                        }
                    }
                }
                return;
            }
            default: {
                VillageMapRenderer rend = (VillageMapRenderer) target;
                VillageDataHolder st = (VillageDataHolder) arg;
                ChurchBuildingsState vm = rend.sceneHolder;
                // Without a scene holder, no building is synced.
                if (vm != null) {
                    ButtonStyles rf = vm.styles;
                    VillageMapRenderer ui = vm.owner;
                    Village2 s = vm.village;
                    // Building widgets are keyed by names such as "church" or "wall". put on an
                    // existing key keeps that key's place in the iteration order, and a newly
                    // created building is appended at the end.
                    LinkedHashMap<String, VillageBuilding> cache = vm.buildings;
                    st.getClass();
                    // The church front wins only when its data exists with a level above 0. Any
                    // plain "church" widget is then released and removed, so both keys are never
                    // cached together. For example, front level 2 plus church data keeps only
                    // "church_f". Front level 0 plus church data takes the branch below.
                    if (st.getBuildings().churchFront != null && st.getBuildings().churchFront.getCurrentLevel() > 0) {
                        VillageBuilding church = cache.get("church");
                        if (church != null) {
                            church.release();
                            VillageBuilding removed = cache.remove("church");
                        }
                        church = cache.get("church_f");
                        if (church != null) {
                            // A cached widget is assumed to be a VillageBuildingWidget and is
                            // refreshed in place with the new data instead of being rebuilt.
                            VillageBuildingWidget svi = (VillageBuildingWidget) church;
                            VillageBuildingData b = st.getBuildings().churchFront;
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            VillageBuildingData b = st.getBuildings().churchFront;
                            b.getClass();
                            church = new ChurchFrontBuilding(rf, s, ui, b);
                        }
                        cache.put("church_f", church);
                    } else if (st.getBuildings().church != null) {
                        VillageBuilding church = cache.get("church_f");
                        if (church != null) {
                            church.release();
                            VillageBuilding removed = cache.remove("church_f");
                        }
                        church = cache.get("church");
                        if (church != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) church;
                            VillageBuildingData b = st.getBuildings().church;
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            VillageBuildingData b = st.getBuildings().church;
                            b.getClass();
                            church = new ChurchBuilding(rf, s, ui, b);
                        }
                        cache.put("church", church);
                    }
                    if (st.getBuildings().getWall() != null) {
                        VillageBuilding building = cache.get("wall");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getWall();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object wallPositions = WallBuilding.POSITIONS;
                            VillageBuildingData b = st.getBuildings().getWall();
                            b.getClass();
                            s.getClass();
                            rf.getClass();
                            List<Coordinate> positions = WallBuilding.POSITIONS;
                            // The wall position is the POSITIONS entry matching the locator's
                            // value for this data. If none matches, a random entry is taken
                            // instead.
                            Coordinate found = FarmTemplateUtil.find(positions, WallBuilding.LOCATOR.locate(b));
                            Coordinate position = found == null ? FarmTemplateUtil.pickRandom(positions) : found;
                            // The sprite path puts the same located value between
                            // "buildings/wall_" and ".png".
                            String path = AssetPaths.buildPath(WallBuilding.LOCATOR.locate(b), "buildings/wall_", ".png");
                            WallBuilding wall = new WallBuilding(b, position, "wall", path, rf);
                            building = wall;
                            // A new wall is wired into the scene here: it is added to the
                            // village's buildingStore, given a layer and a SpriteController,
                            // placed at fixed scene coordinates and given a z-index. The other
                            // types are only constructed in this method.
                            SpriteController vc = new SpriteController(1, ui);
                            b.getCurrentLevel();
                            s.buildingStore.add(building);
                            building.setLayer(1);
                            wall.sprite.setPosition(1300.0f, 285.0f);
                            s.addSprite(wall.sprite);
                            wall.sprite.setController(vc);
                            wall.sprite.setZIndex(20);
                        }
                        // The wall is put back under "wall" whether it was updated or created.
                        cache.put("wall", building);
                    }
                    if (st.getBuildings().getPlace() != null) {
                        VillageBuilding building = cache.get("place");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getPlace();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object positions = PlaceBuilding.POSITIONS;
                            VillageBuildingData b = st.getBuildings().getPlace();
                            b.getClass();
                            // A new PlaceBuilding gets the styles, village, renderer and data, and
                            // no position is set here.
                            building = new PlaceBuilding(rf, s, ui, b);
                        }
                        cache.put("place", building);
                    }
                    if (st.getBuildings().getBarracks() != null) {
                        VillageBuilding building = cache.get("barracks");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getBarracks();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object sizes = BarracksBuilding.SIZES;
                            VillageBuildingData b = st.getBuildings().getBarracks();
                            b.getClass();
                            // Barracks, stable, snob, smith and market follow the same pattern: an
                            // existing widget is refreshed, otherwise a new instance is built from
                            // the same four inputs and cached.
                            building = new BarracksBuilding(rf, s, ui, b);
                        }
                        cache.put("barracks", building);
                    }
                    // Main is only refreshed when a widget for it is already cached; a missing
                    // entry is not created here.
                    if (st.getBuildings().getMain() != null) {
                        VillageBuilding building = cache.get("main");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getMain();
                            b.getClass();
                            svi.updateData(b);
                        }
                    }
                    // As with main, a storage widget is refreshed but never created here.
                    if (st.getBuildings().getStorage() != null) {
                        VillageBuilding building = cache.get("storage");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getStorage();
                            b.getClass();
                            svi.updateData(b);
                        }
                    }
                    if (st.getBuildings().getClay() != null) {
                        VillageBuilding building = cache.get("clay");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getClay();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object positions = StorageBuilding.positions;
                            VillageBuildingData b = st.getBuildings().getClay();
                            b.getClass();
                            // The "clay" key holds a StorageBuilding built from the clay data,
                            // while the "storage" key above is only refreshed.
                            building = new StorageBuilding(rf, s, ui, b);
                        }
                        cache.put("clay", building);
                    }
                    if (st.getBuildings().getStable() != null) {
                        VillageBuilding building = cache.get("stable");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getStable();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object sizes = StableBuilding.SIZES;
                            VillageBuildingData b = st.getBuildings().getStable();
                            b.getClass();
                            building = new StableBuilding(rf, s, ui, b);
                        }
                        // Re-putting an existing stable widget leaves its position in the map
                        // unchanged.
                        cache.put("stable", building);
                    }
                    if (st.getBuildings().getGarage() != null) {
                        VillageBuilding building = cache.get("garage");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getGarage();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object anchors = GarageBuilding.ANCHORS;
                            VillageBuildingData b = st.getBuildings().getGarage();
                            b.getClass();
                            // A missing garage is created as a GarageBuilding and appended to the
                            // map.
                            building = new GarageBuilding(rf, s, ui, b);
                        }
                        cache.put("garage", building);
                    }
                    if (st.getBuildings().getSnob() != null) {
                        VillageBuilding building = cache.get("snob");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getSnob();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object sizes = SnobBuilding.SIZES;
                            VillageBuildingData b = st.getBuildings().getSnob();
                            b.getClass();
                            // A new snob widget is created only when the key is absent, so
                            // repeated runs with snob data reuse one instance.
                            building = new SnobBuilding(rf, s, ui, b);
                        }
                        cache.put("snob", building);
                    }
                    if (st.getBuildings().getSmith() != null) {
                        VillageBuilding building = cache.get("smith");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getSmith();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object sizes = SmithBuilding.SIZES;
                            VillageBuildingData b = st.getBuildings().getSmith();
                            b.getClass();
                            building = new SmithBuilding(rf, s, ui, b);
                        }
                        cache.put("smith", building);
                    }
                    if (st.getBuildings().getMarket() != null) {
                        VillageBuilding building = cache.get("market");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getMarket();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object sizes = MarketBuilding.SIZES;
                            VillageBuildingData b = st.getBuildings().getMarket();
                            b.getClass();
                            building = new MarketBuilding(rf, s, ui, b);
                        }
                        cache.put("market", building);
                    }
                    // Hide follows the update-only rule of main and storage.
                    if (st.getBuildings().getHide() != null) {
                        VillageBuilding building = cache.get("hide");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getHide();
                            b.getClass();
                            svi.updateData(b);
                        }
                    }
                    if (st.getBuildings().getIron() != null) {
                        VillageBuilding building = cache.get("iron");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getIron();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object positions = IronBuilding.POSITIONS;
                            VillageBuildingData b = st.getBuildings().getIron();
                            b.getClass();
                            // Iron, lumber and tower each create their own building type when
                            // missing and are re-put under their key on every run that has data
                            // for them.
                            building = new IronBuilding(rf, s, ui, b);
                        }
                        cache.put("iron", building);
                    }
                    if (st.getBuildings().getLumber() != null) {
                        VillageBuilding building = cache.get("lumber");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getLumber();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object positions = LumberBuilding.POSITIONS;
                            VillageBuildingData b = st.getBuildings().getLumber();
                            b.getClass();
                            building = new LumberBuilding(rf, s, ui, b);
                        }
                        cache.put("lumber", building);
                    }
                    if (st.getBuildings().getTower() != null) {
                        VillageBuilding building = cache.get("tower");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getTower();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object positions = TowerBuilding.POSITIONS;
                            VillageBuildingData b = st.getBuildings().getTower();
                            b.getClass();
                            building = new TowerBuilding(rf, s, ui, b);
                        }
                        cache.put("tower", building);
                    }
                    // Farm is refreshed only when already cached, like main, storage and hide.
                    if (st.getBuildings().getFarm() != null) {
                        VillageBuilding building = cache.get("farm");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getFarm();
                            b.getClass();
                            svi.updateData(b);
                        }
                    }
                    if (st.getBuildings().getStatue() != null) {
                        VillageBuilding building = cache.get("statue");
                        if (building != null) {
                            VillageBuildingWidget svi = (VillageBuildingWidget) building;
                            VillageBuildingData b = st.getBuildings().getStatue();
                            b.getClass();
                            svi.updateData(b);
                        } else {
                            Object size = StatueBuildingView.BUILDING_SIZE;
                            VillageBuildingData b = st.getBuildings().getStatue();
                            b.getClass();
                            // Statue is the last building synced; when missing, it is created as a
                            // StatueBuildingView under the "statue" key.
                            building = new StatueBuildingView(rf, s, ui, b);
                        }
                        cache.put("statue", building);
                    }
                }
                return;
            }
        }
    }
}
