/*
 * Village map widget for the clay building. The constructor picks an offset and a clay image from
 * the level tier, then registers the widget and its sprite with the village scene. The overrides
 * keep the "clay" and "clay_building" entries in the shared overlays set in step with the level.
 * LevelTier supplies the tier used for both position and image, so a tier change triggers a
 * reposition and an image swap.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.common.response.game.village.visual.VillageBuildingData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class StorageBuilding extends VillageBuildingWidget {
    /**
     * Offsets indexed by tier: tiers -1 and 0 use the first entry, and any higher tier uses the
     * second.
     */
    public static final List<Point2D> positions = Lists.listOf(new Point2D[]{new Point2D(142.0f, 260.0f), new Point2D(137.0f, 196.0f)});
    public final VillageMapRenderer villageContext;

    public StorageBuilding(SessionHolder session, Village2 villageScene, VillageMapRenderer villageContext, VillageBuildingData data) {
        // Example: level 12 gives tier 2, so offset index 1 and an image path built from tier 2
        // with the buildings/clay_ prefix and .png suffix.
        super(data, positions.get(LevelTier.toTier(data.getCurrentLevel()) <= 0 ? 0 : 1), "storage", AssetPaths.build(LevelTier.toTier(data.getCurrentLevel()), "buildings/clay_", ".png"), session);
        this.villageContext = villageContext;
        // One listener instance serves both the widget and its sprite.
        BuildingListener listener = new BuildingListener(this);
        addListener(listener);
        villageScene.layers.add(this);
        setZIndex(8);
        this.sprite.addListener(listener);
        villageScene.addSprite(this.sprite);
        // The sprite gets z index 20, above the widget's 8.
        this.sprite.setZIndex(20);
        SpriteNode spriteNode = this.sprite;
        // Uses the position set by the super call, shifted by labelOffset plus 50 on x and by
        // minus 50 on y.
        spriteNode.setPosition(this.position.x + this.labelOffset + 50.0f, this.position.y - 50.0f);
    }

    public static final class LevelTier {
        // 将建筑等级映射为图片档位：-1 和 0 原样返回，10 以下为 1，10 到 19 为 2，其余为 3
        public static final int toTier(int level) {
            if (level != -1 && level != 0) {
                if (level < 10) {
                    return 1;
                }
                if (10 <= level && level < 20) {
                    return 2;
                }
                // Only levels of 20 or more reach here; negatives other than -1 already returned 1
                // above.
                level = 3;
            }
            return level;
        }
    }

    @Override
    public final void addClayOverlay(VillageBuildingData data) {
        if (data.getCurrentLevel() <= 0) {
            return;
        }
        CopyOnWriteArraySet<OverlayEntry> copyOnWriteArraySet = this.overlays;
        OverlayEntry found = null;
        for (OverlayEntry entry : copyOnWriteArraySet) {
            if (Intrinsics.areEqual(entry.name, "clay")) {
                found = entry;
                break;
            }
        }
        // Adds the entry only when no entry named "clay" exists, so repeated calls don't stack.
        // Levels of 0 or below returned earlier.
        if (found == null) {
            copyOnWriteArraySet.add(new OverlayEntry(new Point2D(257.0f, 116.0f), "clay", 0.12f, Ticks.now(), "stone", Effects.LoopType.LOOP_PINGPONG));
        }
    }

    @Override
    public final void addClayBuildingOverlay() {
        // Adds with no name check; whether a duplicate is kept depends on how the set compares
        // OverlayEntry instances.
        this.overlays.add(new OverlayEntry(new Point2D(295.0f, 248.0f), "clay_building", 0.12f, Ticks.now(), "stone_con", Effects.LoopType.LOOP_PINGPONG));
    }

    @Override
    public final void onLevelDataReset(VillageBuildingData data) {
    }

    @Override
    public final void removeClayOverlay() {
        CopyOnWriteArraySet<OverlayEntry> copyOnWriteArraySet = this.overlays;
        OverlayEntry overlayEntry = null;
        // Removes only the first entry named "clay"; a set without one is left unchanged.
        for (OverlayEntry entry : copyOnWriteArraySet) {
            if (Intrinsics.areEqual(entry.name, "clay")) {
                overlayEntry = entry;
                break;
            }
        }
        if (overlayEntry != null) {
            copyOnWriteArraySet.remove(overlayEntry);
        }
    }

    @Override
    public final void removeClayBuildingOverlay() {
        CopyOnWriteArraySet<OverlayEntry> copyOnWriteArraySet = this.overlays;
        OverlayEntry overlayEntry = null;
        for (OverlayEntry entry : copyOnWriteArraySet) {
            if (Intrinsics.areEqual(entry.name, "clay_building")) {
                overlayEntry = entry;
                break;
            }
        }
        if (overlayEntry != null) {
            copyOnWriteArraySet.remove(overlayEntry);
        }
    }

    @Override
    public final void onLevelChanged(VillageBuildingData data) {
        // Compares the tier of the new level with the tier of the level held in this.building.
        // Going from 5 to 9 (both tier 1) keeps the image. Going from 9 to 10 (tier 1 to 2) resets
        // the offset and switches to buildings/clay_2.png.
        if (LevelTier.toTier(data.getCurrentLevel()) != LevelTier.toTier(this.building.getCurrentLevel())) {
            setOffset(positions.get(LevelTier.toTier(data.getCurrentLevel()) <= 0 ? 0 : 1));
            setImagePath("buildings/clay_" + LevelTier.toTier(data.getCurrentLevel()) + ".png");
        }
        // Reaching level 1 removes the first "clay_building" entry, using the same lookup as
        // removeClayBuildingOverlay.
        if (data.getCurrentLevel() == 1) {
            CopyOnWriteArraySet<OverlayEntry> copyOnWriteArraySet = this.overlays;
            OverlayEntry overlayEntry = null;
            for (OverlayEntry entry : copyOnWriteArraySet) {
                if (Intrinsics.areEqual(entry.name, "clay_building")) {
                    overlayEntry = entry;
                    break;
                }
            }
            if (overlayEntry != null) {
                copyOnWriteArraySet.remove(overlayEntry);
            }
        }
    }
}
