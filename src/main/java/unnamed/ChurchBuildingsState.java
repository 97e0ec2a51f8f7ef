package unnamed;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;

import java.util.LinkedHashMap;

/**
 * The village scene of a VillageMapRenderer: the stage, the buildings by key (filled from the
 * village_visual data), what the scene loaded, and the timer of its scheduled tasks.
 */
public final class ChurchBuildingsState {
    public final VillageMapRenderer owner;
    public final Village2 village;
    public final ButtonStyles styles = new ButtonStyles();
    public final LinkedHashMap<String, VillageBuilding> buildings = new LinkedHashMap<>();
    public final LinkedHashMap<String, SceneResource> resources = new LinkedHashMap<>();
    public SceneOverlay overlay;
    public final Timer effects = new Timer();
    public boolean showQueued;
    public boolean flag;
    public long releasedAt;

    public ChurchBuildingsState(VillageMapRenderer owner) {
        this.owner = owner;
        this.village = new Village2();
    }

    public void pause() {
        effects.stop();
    }
}
