/*
 * Village-map widget for the statue building. The constructor picks the texture from the current
 * level's stage and adds the widget to control.buildingLayer. It adds the level label through
 * control.addNode, puts the label on a higher layer than the building, and attaches one
 * StatueTapListener to both. update changes the texture and moves the label only when the stage
 * changes.
 */
package unnamed;

import air.com.soldelin.common.response.game.village.visual.VillageBuildingData;

public final class StatueBuildingView extends VillageBuildingWidget {
    public static final Coordinate BUILDING_SIZE = new Coordinate(792.0f, 445.0f);
    public final VillageMapRenderer state;

    public static final class Levels {
        // Texture stage: 0 when unbuilt, 1 when built, -1 otherwise
        public static final int stageOf(VillageBuildingData villageBuildingData) {
            Coordinate coordinate = StatueBuildingView.BUILDING_SIZE;
            // Example: level 3 gives stage 1, so the texture is buildings/statue_1.png.
            if (villageBuildingData.getCurrentLevel() == 0) {
                return 0;
            }
            return villageBuildingData.getCurrentLevel() > 0 ? 1 : -1;
        }
    }

    public StatueBuildingView(ButtonStyles buttonStyles, Village2 control, VillageMapRenderer villageMapRenderer, VillageBuildingData data) {
        super(data, BUILDING_SIZE, "statue", AssetPaths.concat(Levels.stageOf(data), "buildings/statue_", ".png"), buttonStyles);
        VillageMapRenderer villageMapRenderer2 = villageMapRenderer;
        this.state = villageMapRenderer2;
        StatueTapListener tapListener = new StatueTapListener(this);
        control.buildingLayer.add(this);
        control.addNode(this.levelLabel);
        // Layer 10 for the building and 20 for its label put the label on the higher layer.
        setLayer(10);
        this.levelLabel.setLayer(20);
        addTapListener(tapListener);
        SpriteNode label = this.levelLabel;
        Coordinate coordinate = this.position;
        // The label is offset by -15 in x and -40 in y from the position shifted by verticalShift;
        // for example, position (100, 200) with verticalShift 0 gives (85, 160).
        label.setPosition(coordinate.x - 15.0f, (coordinate.y + verticalShift) - 40.0f);
        this.levelLabel.addTapListener(tapListener);
    }

    @Override
    public final void prepare(VillageBuildingData t) {
    }

    @Override
    public final void update(VillageBuildingData nt) {
        LabelNode label = this.levelLabel;
        // The label text is refreshed before the stage check, so level changes within the same
        // stage still show.
        label.setText(String.valueOf(nt.getCurrentLevel()));
        int stage = Levels.stageOf(nt);
        if (stage == Levels.stageOf(buildingData)) {
            return;
        }
        // Relocation, the new texture and the label's new position happen only when the stage
        // differs from the one for buildingData.
        relocate(this.position);
        setTexture("buildings/statue_" + stage + ".png");
        Coordinate coordinate = this.position;
        label.setPosition(coordinate.x - 15.0f, (coordinate.y + verticalShift) - 40.0f);
    }
}
