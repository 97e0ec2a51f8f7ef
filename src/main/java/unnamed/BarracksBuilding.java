/*
 * Draws the barracks on the village map. The building's level is mapped to one of four tiers, and
 * the tier picks both the building's point from SIZES and its image name. The constructor
 * registers the widget and its badge with the village and attaches one shared listener to both. A
 * road texture is loaded for any level except -1, drawn under the building while the level is
 * non-negative, and disposed in recycle. A marker overlay keyed "barracks_building" can be added
 * and later removed by that key.
 */
package unnamed;

import air.com.soldelin.common.response.game.village.visual.VillageBuildingData;

import java.util.Iterator;
import java.util.List;

public final class BarracksBuilding extends VillageBuildingWidget {
    public static final List<Point2D> SIZES;
    public static final Point2D BUILDING_POSITION = new Point2D(1296.0F, 428.0F);
    public Texture roadSprite;
    public final VillageMapRenderer villageView;


    public BarracksBuilding(SessionHolder session, Village2 village, VillageMapRenderer villageView, VillageBuildingData data) {
        // The tier comes from the level in data. When lz.u(SIZES, tier) returns null, lz.r(SIZES)
        // is passed instead, and updateSizeAndImage repeats the same choice.
        super(data, lz.u(BarracksBuilding.SIZES, BarracksBuilding.BarracksTier.tierFor(data)) == null ? (Point2D) lz.r(BarracksBuilding.SIZES) : (Point2D) lz.u(SIZES, BarracksBuilding.BarracksTier.tierFor(data)), "barracks", AssetPaths.concat(BarracksTier.tierFor(data), "buildings/barracks_", ".png"), session);

        // A single listener instance is shared by the badge and the building and is attached to
        // both at the end of the constructor.
        TypedListener listener = new TypedListener(this);
        this.villageView = villageView;
        // A level of -1 skips the road texture and leaves roadSprite null, which recycle checks
        // before disposing.
        if (data.getCurrentLevel() != -1) {
            this.loadRoadSprite(data);
        }

        // The badge sits at a fixed offset of (270, 70) from this.anchor.
        this.badge.setPosition(this.anchor.x + 270.0F, this.anchor.y + 70.0F);
        village.addActor(this.badge);
        village.buildings.add(this);
        this.setLayer(3);
        this.badge.setLayer(20);
        this.badge.addListener(listener);
        this.addListener(listener);
    }

    public static final class BarracksTier {
        // maps the building level to the index of its image and position
        public static final int tierFor(VillageBuildingData data) {
            // Level 0 gives tier 0, 1 to 4 gives tier 1, 5 to 19 gives tier 2, and 20 or more
            // gives tier 3. For example, level 7 fails the first two checks and returns 2.
            if (data.getCurrentLevel() == 0) {
                return 0;
            }
            int level = data.getCurrentLevel();
            if (1 <= level && level < 5) {
                return 1;
            }
            int level1 = data.getCurrentLevel();
            if (5 <= level1 && level1 < 20) {
                return 2;
            }
            if (data.getCurrentLevel() >= 20) {
                return 3;
            }
            // Only negative levels reach this line, including the -1 for which the constructor
            // skips the road.
            return -1;
        }
    }

    static {
        // Holds one point per tier from 0 to 3. The first three points are identical, and tier 3
        // differs only in y (390 instead of 438).
        SIZES = fz.i(new Point2D[]{new Point2D(1136.0F, 438.0F), new Point2D(1136.0F, 438.0F), new Point2D(1136.0F, 438.0F), new Point2D(1136.0F, 390.0F)});
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public final void onPrepare(VillageBuildingData data) {
    }


    @Override
    public final void loadRoadSprite(VillageBuildingData data) {
        this.roadSprite = new Texture(new AtlasLoader(ReaderUtils.instance.assetManager, "buildings/barracks_road.png"));
    }


    @Override
    public final void onLevelChanged() {
    }


    @Override
    public final void updateSizeAndImage(VillageBuildingData data) {
        int level = BarracksTier.tierFor(data);
        // Uses the same null fallback as the constructor. The image name uses the raw tier, so
        // level 12 loads buildings/barracks_2.png.
        this.setAnchor(lz.u(SIZES, level) == null ? lz.r(SIZES) : lz.u(SIZES, level));
        this.setImage("buildings/barracks_" + level + ".png");
    }

    @Override
    public final void addBuildingMarker() {
        // Nothing stops a second call from adding a duplicate entry, and removeBuildingMarker
        // takes out only the first entry with this key.
        this.overlays.add(
                new OverlayEntry(
                        BUILDING_POSITION,
                        "barracks_building",
                        0.1F,
                        this.assets.getAtlas(),
                        "barracks",
                        Effects.LoopType.LOOP_PINGPONG
                )
        );
    }


    @Override
    public final void removeBuildingMarker() {
        OverlayEntry e = null;

        // The match is remembered and removed through the list after the loop, not during
        // iteration.
        Iterator it = this.overlays.iterator();

        while (it.hasNext()) {
            OverlayEntry oe = (OverlayEntry) it.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(oe.key, "barracks_building")) {
                e = oe;
                break;
            }
        }

        if (e != null) {
            this.overlays.remove(e);
        }
    }

    @Override
    public final void draw(TypedValue2 canvas, float alpha) {
        // The road is drawn first, at a fixed point, so super.draw paints the building over it.
        if (this.buildingData.getCurrentLevel() >= 0) {
            ((SpriteCanvas) canvas).draw(this.roadSprite, 1137.0F, 438.0F);
        }

        super.draw(canvas, alpha);
    }

    @Override
    public final void recycle() {
        // roadSprite is null when the level was -1 at construction, so it is disposed only if it
        // was loaded.
        if (this.roadSprite != null) {
            this.roadSprite.dispose();
        }
        super.recycle();
    }
}
