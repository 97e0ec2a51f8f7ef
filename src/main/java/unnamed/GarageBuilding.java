/*
 * Draws and updates the garage on the village map. The level maps to a tier, which picks the
 * anchor point and the texture. The constructor registers the widget in the scene, places and
 * layers a tap badge, and loads a road texture drawn beneath the building. Idle animations and the
 * building sprite are named entries in the shared overlays set; they are looked up by name, so
 * there is at most one small-garage or big-garage animation at a time. release frees the road
 * texture before the superclass cleans up.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.common.response.game.village.visual.VillageBuildingData;

import android.content.res.AssetManager;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class GarageBuilding extends VillageBuildingWidget {
    public final VillageMapRenderer controller;
    public GameTexture roadTexture;

    /**
     * One anchor per tier, 0 to 3; lookups for other tiers fall back to the last point.
     */
    public static final List<Point2D> ANCHORS = Lists.listOf(new Point2D[]{new Point2D(870.0f, 289.0f), new Point2D(870.0f, 249.0f), new Point2D(870.0f, 249.0f), new Point2D(860.0f, 239.0f)});

    public static final class LevelTier {
        public static final int tierForLevel(VillageBuildingData data) {
            // Level 0 gives tier 0, levels 1–4 give 1, 5–9 give 2, 10 and up give 3, and negative
            // levels give −1; for example, level 7 gives tier 2 and anchor (870, 249).
            return data.getCurrentLevel() == 0 ? 0 : (1 <= data.getCurrentLevel() && data.getCurrentLevel() < 5) ? 1 : (5 <= data.getCurrentLevel() && data.getCurrentLevel() < 10) ? 2 : data.getCurrentLevel() >= 10 ? 3 : -1;
        }
    }

    public GarageBuilding(SessionHolder sessionContext, VillageScene slotLayout, VillageMapRenderer villageMapRenderer, VillageBuildingData data) {
        // A tier of −1 finds no list entry, so getOrNull returns null and the last anchor is used.
        super(data, CollectionUtils.getOrNull(ANCHORS, LevelTier.tierForLevel(data)) == null ? (Point2D) CollectionUtils.last(ANCHORS) : (Point2D) CollectionUtils.getOrNull(ANCHORS, LevelTier.tierForLevel(data)), "garage", AssetPaths.concat(LevelTier.tierForLevel(data), "buildings/garage_", ".png"), sessionContext);
        this.controller = villageMapRenderer;
        // One handler instance serves both the badge and the building, so a tap on either does the
        // same thing.
        final GarageTapHandler tapHandler = new GarageTapHandler(this, 0);
        // draw reads roadTexture only when the level is at least 0, and every level except −1
        // loads it here, so at construction the texture exists whenever it would be drawn.
        if (data.getCurrentLevel() != -1) {
            setupRoadSprite(data);
        }
        slotLayout.buildings.add(this);
        SpriteNode badge = this.badgeNode;
        Point2D pos = this.position;
        // Puts the badge 30 px inside the widget's right edge at its top y; for x 870 and width
        // 200 this gives x 1040.
        badge.setPosition(pos.x + ((float) this.width) - 30.0f, pos.y);
        slotLayout.addNode(this.badgeNode);
        // The building sits at z 5 and the badge at z 20, so the badge renders above it.
        setZIndex(5);
        this.badgeNode.setZIndex(20);
        this.badgeNode.addListener(tapHandler);
        addListener(tapHandler);
    }

    @Override
    public final void setupRoadSprite(VillageBuildingData data) {
        AssetManager assetManager = AppAssets.INSTANCE.assetManager;
        AssetFileHandle fileHandle = new AssetFileHandle(assetManager, "buildings/garage_road.png");
        this.roadTexture = new GameTexture(fileHandle);
    }

    /**
     * Removes at most one entry, the first one found with either animation name.
     */
    @Override
    public final void removeIdleAnim() {
        CopyOnWriteArraySet<OverlayEntry> overlays = this.overlays;
        Iterator<OverlayEntry> iterator = overlays.iterator();
        OverlayEntry found = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            OverlayEntry next = iterator.next();
            if (Intrinsics.areEqual(next.name, "garage_anim_1-2") || Intrinsics.areEqual(next.name, "garage_anim_3")) {
                found = next;
                break;
            }
        }
        if (found != null) {
            overlays.remove(found);
        }
    }

    /**
     * Removes the overlay that addBuildingSprite adds, matched by its "garage_building" name.
     */
    @Override
    public final void removeBuildingSprite() {
        CopyOnWriteArraySet<OverlayEntry> overlays = this.overlays;
        Iterator<OverlayEntry> iterator = overlays.iterator();
        OverlayEntry found = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            OverlayEntry next = iterator.next();
            if (Intrinsics.areEqual(((OverlayEntry) next).name, "garage_building")) {
                found = next;
                break;
            }
        }
        if (found != null) {
            overlays.remove(found);
        }
    }

    @Override
    public final void refreshForData(VillageBuildingData data) {
        // Uses the same tier and fallback rule as the constructor, so a level change moves the
        // anchor and swaps the texture, e.g. level 5 becomes buildings/garage_2.png.
        int tierForLevel = GarageBuilding.LevelTier.tierForLevel(data);
        List<Point2D> list = ANCHORS;
        Point2D anchor = CollectionUtils.getOrNull(list, tierForLevel);
        setAnchor(anchor == null ? CollectionUtils.last(list) : anchor);
        setTexturePath("buildings/garage_" + tierForLevel + ".png");
        // Animations are touched only when the data is marked animated.
        if (data.isAnimated()) {
            updateAnimations(data);
        }
        Point2D point2D = this.position;
        // Places the badge again with the constructor's rule of right edge minus 30, using the
        // current position.
        float f = point2D.x + ((float) this.width) - 30.0f;
        float f2 = point2D.y;
        this.badgeNode.setPosition(f, f2);
    }

    @Override
    public final void draw(DrawBatch batch, float f) {
        // The road goes to the batch at fixed map coordinates (1080, 290) before super.draw, so
        // the building is drawn over it; the batch must be a SpriteDrawBatch.
        if (this.data.getCurrentLevel() >= 0) {
            ((SpriteDrawBatch) batch).draw(this.roadTexture, 1080.0f, 290.0f);
        }
        super.draw(batch, f);
    }

    @Override
    public final void release() {
        GameTexture texture = this.roadTexture;
        // roadTexture stays null when the constructor skipped setupRoadSprite, hence the check.
        if (texture != null) {
            texture.dispose();
        }
        super.release();
    }

    @Override
    public final void updateAnimations(VillageBuildingData data) {
        Object obj;
        // getClass serves as a null check on data.
        data.getClass();
        // A tier below 3 keeps or gets the small-garage animation; only tier 3 gets the big one.
        if (GarageBuilding.LevelTier.tierForLevel(data) < 3) {
            CopyOnWriteArraySet<OverlayEntry> copyOnWriteArraySet = this.overlays;
            Iterator<OverlayEntry> iterator = copyOnWriteArraySet.iterator();
            OverlayEntry stale = null;
            while (true) {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iterator.next();
                if (Intrinsics.areEqual(((OverlayEntry) obj).name, "garage_anim_1-2")) {
                    break;
                }
            }
            // Only when the small animation is missing: any big-garage animation is removed and
            // the small one is added at (976, 265), 0.15 per frame, ping-pong.
            if (obj == null) {
                Iterator<OverlayEntry> iterator2 = copyOnWriteArraySet.iterator();
                while (true) {
                    if (!iterator2.hasNext()) {
                        break;
                    }
                    OverlayEntry next = iterator2.next();
                    if (Intrinsics.areEqual(((OverlayEntry) next).name, "garage_anim_3")) {
                        stale = next;
                        break;
                    }
                }
                if (stale != null) {
                    copyOnWriteArraySet.remove(stale);
                }
                copyOnWriteArraySet.add(new OverlayEntry(new Point2D(976.0f, 265.0f), "garage_anim_1-2", 0.15f, this.session.getAtlas(), "garage_ani_1-2", SpriteAnimation.LoopMode.LOOP_PINGPONG));
            }
            return;
        }
        CopyOnWriteArraySet<OverlayEntry> copyOnWriteArraySet2 = this.overlays;
        Iterator<OverlayEntry> iterator3 = copyOnWriteArraySet2.iterator();
        OverlayEntry existing = null;
        while (true) {
            if (!iterator3.hasNext()) {
                break;
            }
            OverlayEntry next2 = iterator3.next();
            if (Intrinsics.areEqual(((OverlayEntry) next2).name, "garage_anim_3")) {
                existing = next2;
                break;
            }
        }
        // Only when the big animation is missing: any small-garage animation is removed and the
        // big one is added at (912, 295), 0.12 per frame, so a level-up to tier 3 swaps one for
        // the other.
        if (existing == null) {
            Iterator<OverlayEntry> iterator4 = copyOnWriteArraySet2.iterator();
            while (true) {
                if (!iterator4.hasNext()) {
                    break;
                }
                OverlayEntry next3 = iterator4.next();
                if (Intrinsics.areEqual(((OverlayEntry) next3).name, "garage_anim_1-2")) {
                    existing = next3;
                    break;
                }
            }
            if (existing != null) {
                copyOnWriteArraySet2.remove(existing);
            }
            copyOnWriteArraySet2.add(new OverlayEntry(new Point2D(912.0f, 295.0f), "garage_anim_3", 0.12f, this.session.getAtlas(), "garage_ani_3", SpriteAnimation.LoopMode.LOOP_PINGPONG));
        }
    }

    @Override
    public final void addBuildingSprite() {
        // Adds the overlay named "garage_building" that removeBuildingSprite searches for.
        this.overlays.add(new OverlayEntry(new Point2D(1050.0f, 272.0f), "garage_building", 0.12f, this.session.getAtlas(), "", SpriteAnimation.LoopMode.LOOP_PINGPONG));
    }
}
