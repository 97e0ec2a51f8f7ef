package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.List;

/**
 * The village scene: a libGDX stage holding the buildings and their sprites.
 */
public final class Village2 extends Stage {
    public final List<VillageBuilding> buildings = new ArrayList<>();
    public final List<VillageBuilding> buildingStore = buildings;

    public Village2() {
        super(new ScreenViewport());
    }

    public void addSprite(Actor sprite) {
        addActor(sprite);
    }
}
