/*
 * Village map widget for the church: its base position and image depend on the building's current
 * level, and it also owns a separate road texture drawn under the building. The constructor,
 * updateBuilding and dispose manage the road texture's lifetime, freeing the old texture before
 * replacing it or when the widget is torn down. An overlay node, placed relative to the building
 * position, shares the widget's click listener and is added to the scene next to it. addAnimations
 * and removeAnimations add and take out two named ping-pong looping entries in the shared
 * animations set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.common.response.game.village.visual.VillageBuildingData;

import android.content.res.AssetManager;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ChurchBuilding extends VillageBuildingWidget {
    public Texture roadSprite;
    public final VillageMapRenderer villageLoader;
    public final Village2 villageScreen;

    public ChurchBuilding(SessionHolder sessionHolder, Village2 village2, VillageMapRenderer villageMapRenderer, VillageBuildingData villageBuildingData) {
        // Levels 0 and 1 use base point (1130, 620), and every other level, negatives included,
        // uses (1140, 599). The image path is built from the level clamped to 3, so level 5 uses
        // the same image as level 3, and a negative level gets an empty path.
        super(villageBuildingData, villageBuildingData.getCurrentLevel() != 0 && villageBuildingData.getCurrentLevel() != 1 ? new Point2D(1140.0f, 599.0f) : new Point2D(1130.0f, 620.0f), "church", villageBuildingData.getCurrentLevel() >= 0 ? AssetPaths.concat(Math.min(villageBuildingData.getCurrentLevel(), 3), "buildings/church_", ".png") : "", sessionHolder);
        this.villageLoader = villageMapRenderer;
        this.villageScreen = village2;
        Object obj = Texture.registry;
        AssetManager assetManager = GameApp.current.assets;
        AssetFileHandle roadFile = new AssetFileHandle(assetManager, "buildings/church_road.png");
        // This widget owns the road texture and disposes it in updateBuilding and dispose.
        this.roadSprite = new Texture(roadFile);
        ChurchInputListener listener = new ChurchInputListener(this);
        addListener(listener);
        SpriteNode spriteNode = this.overlayNode;
        Point2D point2D = this.position;
        // The overlay is offset by (180, 210) from the building position, taken once at
        // construction.
        spriteNode.setPosition(point2D.x + 180.0f, point2D.y + 210.0f);
        village2.sceneLayer.place(this);
        village2.addToSceneImmediately(this.overlayNode);
        // The widget and its overlay sit on separate layers, 2 and 20.
        setLayer(2);
        this.overlayNode.setLayer(20);
        // The same listener instance serves both nodes, so clicks on the overlay are handled like
        // clicks on the building.
        this.overlayNode.addListener(listener);
    }

    @Override
    public final void onBuildingDataChanged(VillageBuildingData villageBuildingData) {
        // Puts the widget and overlay back into the scene on every data change; the new data
        // itself is not read here.
        Village2 village2 = this.villageScreen;
        village2.sceneLayer.place(this);
        village2.addToSceneImmediately(this.overlayNode);
    }

    @Override
    public final void removeAnimations() {
        // Each scan takes only the first entry with the matching name and removes it after the
        // loop ends. If two entries share a name, each call removes only one of them.
        CopyOnWriteArraySet<OverlayEntry> copyOnWriteArraySet = this.animations;
        OverlayEntry overlayEntry = null;
        Iterator<OverlayEntry> it = copyOnWriteArraySet.iterator();
        while (it.hasNext()) {
            OverlayEntry next = it.next();
            if (Intrinsics.areEqual(next.name, "1_church_ani_con")) {
                overlayEntry = next;
                break;
            }
        }
        if (overlayEntry != null) {
            copyOnWriteArraySet.remove(overlayEntry);
        }
        OverlayEntry overlayEntry2 = null;
        Iterator<OverlayEntry> it2 = copyOnWriteArraySet.iterator();
        while (it2.hasNext()) {
            OverlayEntry next = it2.next();
            if (Intrinsics.areEqual(next.name, "2_church_ani_con")) {
                overlayEntry2 = next;
                break;
            }
        }
        if (overlayEntry2 != null) {
            copyOnWriteArraySet.remove(overlayEntry2);
        }
    }

    @Override
    public final void updateBuilding(VillageBuildingData villageBuildingData) {
        // Applies the same level rules for position and image as the constructor.
        setBasePosition(villageBuildingData.getCurrentLevel() != 0 && villageBuildingData.getCurrentLevel() != 1 ? new Point2D(1140.0f, 599.0f) : new Point2D(1130.0f, 620.0f));
        if (villageBuildingData.getCurrentLevel() >= 0) {
            Object obj = Texture.registry;
            AssetManager assetManager = GameApp.current.assets;
            AssetFileHandle roadFile = new AssetFileHandle(assetManager, "buildings/church_road.png");
            // The previous texture is freed before the field is overwritten, and the texture is
            // reloaded only for levels 0 and above.
            this.roadSprite.dispose();
            this.roadSprite = new Texture(roadFile);
        }
        setImagePath(villageBuildingData.getCurrentLevel() >= 0 ? AssetPaths.concat(Math.min(villageBuildingData.getCurrentLevel(), 3), "buildings/church_", ".png") : "");
    }

    @Override
    public final void draw(TypedValue2 typedValue2, float f) {
        // The road is drawn only for levels 0 and up, and before super.draw, so the building is
        // painted over it in the same batch.
        if (this.buildingData.getCurrentLevel() > -1) {
            Texture texture = this.roadSprite;
            ((TileBatch) typedValue2).draw(texture, 1150.0f, 605.0f);
        }
        super.draw(typedValue2, f);
    }

    @Override
    public final void dispose() {
        // Frees the road texture and detaches the widget and the overlay from any parent before
        // the base class disposes.
        this.roadSprite.dispose();
        NodeGroup nodeGroup = this.parent;
        if (nodeGroup != null) {
            nodeGroup.removeNode(this, true);
        }
        SpriteNode spriteNode = this.overlayNode;
        NodeGroup nodeGroup2 = spriteNode.parent;
        if (nodeGroup2 != null) {
            nodeGroup2.removeNode(spriteNode, true);
        }
        super.dispose();
    }

    @Override
    public final void addAnimations() {
        Point2D point2D = this.position;
        // The entries sit at offsets (100, 110) and (200, 10) from the current position. Their
        // names must match the ones removeAnimations searches for.
        OverlayEntry overlayEntry = new OverlayEntry(new Point2D(point2D.x + 100.0f, point2D.y + 110.0f), "1_church_ani_con", 0.12f, this.session.getAtlas(), "1_church_ani_con", Animation.PlayMode.LOOP_PINGPONG);
        Point2D point2D2 = this.position;
        OverlayEntry overlayEntry2 = new OverlayEntry(new Point2D(point2D2.x + 200.0f, point2D2.y + 10.0f), "2_church_ani_con", 0.12f, this.session.getAtlas(), "2_church_ani_con", Animation.PlayMode.LOOP_PINGPONG);
        CopyOnWriteArraySet<OverlayEntry> copyOnWriteArraySet = this.animations;
        copyOnWriteArraySet.add(overlayEntry);
        copyOnWriteArraySet.add(overlayEntry2);
    }
}
