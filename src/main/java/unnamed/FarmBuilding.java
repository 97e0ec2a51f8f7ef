/*
 * Village farm widget that turns the building level into a tier and uses it to show an extra farm
 * texture and a looping farm_anim overlay on top of the base building. Tiers 0 and 1 remove both;
 * tiers 2 and 3 pick positions at index tier-2 in FARM_POSITIONS and ANIM_POSITIONS. The
 * constructor and refreshFromData always run updateFarmSprite then updateFarmAnimation;
 * onLevelChanged runs them only when the new data's tier differs from that of the stored
 * buildingData. draw paints the farm texture, then the base widget, then the separate farmer
 * overlay created by initAnimations.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.common.response.game.village.visual.VillageBuildingData;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class FarmBuilding extends VillageBuildingWidget {
    public static final Point2D SIZE = new Point2D(1495.0f, 985.0f);
    /**
     * Index 0 serves tier 2 and index 1 serves tier 3; both lists are filled in the static block.
     */
    public static final List<Point2D> FARM_POSITIONS;
    public static final List<Point2D> ANIM_POSITIONS;
    /**
     * Owned here: disposed before being replaced or dropped, and null for tiers below 2.
     */
    public Texture farmSprite;
    /**
     * Drawn after the base widget; set by initAnimations and cleared by clearAnimations.
     */
    public OverlayEntry farmerAnim;
    public final VillageMapRenderer villageMap;
    /**
     * Starts at the tier-2 position; only updateFarmSprite changes it.
     */
    public Point2D spritePosition = CollectionUtils.first(FARM_POSITIONS);

    public static final class LevelTiers {

        /**
         * Level 0 gives 0, 1 to 9 give 1, 10 to 19 give 2, 20 and above give 3; only a negative
         * level reaches -1. Example: level 15 gives tier 2, so position index 0.
         */
        public static final int tierFor(VillageBuildingData villageBuildingData) {
            Point2D point2D = FarmBuilding.SIZE;
            if (villageBuildingData.getCurrentLevel() == 0) {
                return 0;
            }
            int currentLevel = villageBuildingData.getCurrentLevel();
            if (1 <= currentLevel && currentLevel < 10) {
                return 1;
            }
            int currentLevel2 = villageBuildingData.getCurrentLevel();
            if (10 <= currentLevel2 && currentLevel2 < 20) {
                return 2;
            }
            if (villageBuildingData.getCurrentLevel() >= 20) {
                return 3;
            }
            return -1;
        }
    }

    static {
        Point2D[] farmPositions = new Point2D[2];
        farmPositions[0] = new Point2D(1483.0f, 1097.0f);
        farmPositions[1] = new Point2D(1484.0f, 713.0f);
        FARM_POSITIONS = Lists.listOf(farmPositions);
        Point2D[] animPositions = new Point2D[2];
        animPositions[0] = new Point2D(1345.0f, 1037.0f);
        animPositions[1] = new Point2D(1308.0f, 1020.0f);
        ANIM_POSITIONS = Lists.listOf(animPositions);
    }

    public FarmBuilding(SessionHolder sessionHolder, VillageStage villageStage, VillageMapRenderer villageMapRenderer, VillageBuildingData villageBuildingData) {
        super(villageBuildingData, SIZE, "farm", "buildings/farm.png", sessionHolder);
        this.villageMap = villageMapRenderer;
        Point2D animPosition = CollectionUtils.first(ANIM_POSITIONS);
        // One SpriteNode listener is shared by the widget and its label, so both respond to the
        // same input.
        SpriteNode spriteNode = new SpriteNode(this);
        updateFarmSprite(villageBuildingData);
        updateFarmAnimation(villageBuildingData);
        villageStage.hoverableSprites.register(this);
        setZIndex(8);
        // The label is placed at the widget position shifted -200 in x and +120 in y, attached to
        // the stage directly and layered at z 20, above the building's z 8.
        this.label.setPosition(this.position.x - 200.0f, this.position.y + 120.0f);
        villageStage.attach(this.label);
        this.label.setZIndex(20);
        this.label.addListener(spriteNode);
        addListener(spriteNode);
    }

    /**
     * Below tier 2 this removes the first farm_anim entry, if any, and adds nothing; otherwise it
     * swaps in one looping entry at ANIM_POSITIONS[tier-2] whose name is built from the tier and
     * "farm_ani_".
     */
    public final void updateFarmAnimation(VillageBuildingData villageBuildingData) {
        int tier = LevelTiers.tierFor(villageBuildingData);
        CopyOnWriteArraySet<OverlayEntry> animations = this.animations;
        if (tier < 2) {
            Iterator<OverlayEntry> it = animations.iterator();
            Object obj = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((OverlayEntry) next).name, "farm_anim")) {
                    obj = next;
                    break;
                }
            }
            OverlayEntry overlayEntry = (OverlayEntry) obj;
            if (overlayEntry != null) {
                animations.remove(overlayEntry);
                return;
            }
            return;
        }
        Point2D point2D = CollectionUtils.getOrNull(ANIM_POSITIONS, tier - 2);
        // Tiers here are 2 or 3, so the index is 0 or 1 and both entries exist with the current
        // lists.
        if (point2D == null) {
            point2D = CollectionUtils.first(FARM_POSITIONS);
        }
        // Removing during iteration works because CopyOnWriteArraySet iterates a snapshot;
        // afterwards no farm_anim entry is left, so the add below leaves exactly one.
        for (OverlayEntry existing : animations) {
            if (Intrinsics.areEqual(existing.name, "farm_anim")) {
                animations.remove(existing);
            }
        }
        animations.add(new OverlayEntry(point2D, "farm_anim", 0.12f, Ticks.now(), MessageBuilder2.format(tier, "farm_ani_"), Effects.LoopType.LOOP));
    }

    /**
     * Example: level 25 gives tier 3, so spritePosition becomes (1484, 713) and a texture for tier
     * 3 is loaded.
     */
    public final void updateFarmSprite(VillageBuildingData villageBuildingData) {
        int tier = LevelTiers.tierFor(villageBuildingData);
        if (tier < 2) {
            Texture texture = this.farmSprite;
            if (texture != null) {
                texture.dispose();
            }
            this.farmSprite = null;
            return;
        }
        Point2D point2D = CollectionUtils.getOrNull(FARM_POSITIONS, tier - 2);
        if (point2D == null) {
            point2D = CollectionUtils.first(FARM_POSITIONS);
        }
        this.spritePosition = point2D;
        // The old texture is disposed before the new one is assigned, so a tier change never
        // leaves the previous texture alive.
        Texture oldTexture = this.farmSprite;
        if (oldTexture != null) {
            oldTexture.dispose();
        }
        this.farmSprite = new Texture(AssetPaths.format(tier, "buildings/farm_", ".png"));
    }

    @Override
    public final void clearAnimations() {
        // Clears every overlay, not only farm_anim, and the farmer, so no farmer is drawn until
        // initAnimations runs again.
        this.animations.clear();
        this.farmerAnim = null;
    }

    @Override
    public final void draw(TypedValue2 batch, float delta) {
        // Drawn first so the base widget and farmer render over it; the cast requires a TileBatch
        // whenever a texture is set.
        Texture texture = this.farmSprite;
        if (texture != null) {
            Point2D point2D = this.spritePosition;
            ((TileBatch) batch).draw(texture, point2D.x, point2D.y);
        }
        super.draw(batch, delta);
        OverlayEntry overlayEntry = this.farmerAnim;
        if (overlayEntry != null) {
            overlayEntry.draw(batch, delta);
        }
    }

    @Override
    public final void initAnimations(VillageBuildingData villageBuildingData) {
        // The farmer's position is fixed and does not depend on the building data or tier.
        this.farmerAnim = new OverlayEntry(new Point2D(1600.0f, 945.0f), "farmer", 0.14f, Ticks.now(), "farmer", Effects.LoopType.LOOP_PINGPONG);
    }

    @Override
    public final void onLevelChanged(VillageBuildingData villageBuildingData) {
        // Example: levels 12 and 13 are both tier 2, so the texture is not reloaded.
        if (LevelTiers.tierFor(villageBuildingData) == LevelTiers.tierFor(this.buildingData)) {
            return;
        }
        updateFarmSprite(villageBuildingData);
        updateFarmAnimation(villageBuildingData);
    }

    @Override
    public final void refreshFromData(VillageBuildingData villageBuildingData) {
        // Unlike onLevelChanged this always reloads, even when the tier is unchanged.
        updateFarmSprite(villageBuildingData);
        updateFarmAnimation(villageBuildingData);
    }
}
