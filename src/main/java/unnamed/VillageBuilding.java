package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One thing drawn in the village scene (a building, a decoration), placed at its position in the
 * 1800 x 1269 village world. Its size follows what it draws.
 */
public abstract class VillageBuilding extends Actor {
    public final Vector2 position;
    public final String id;

    public VillageBuilding(Vector2 position, String id) {
        this.position = position;
        this.id = id;
        setPosition(position.x, position.y);
    }

    /**
     * Frees what the building loaded.
     */
    public void dispose() {
    }

    /**
     * Takes the building out of the scene and frees it.
     */
    public void release() {
        remove();
        dispose();
    }
}
