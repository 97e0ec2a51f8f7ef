/*
 * libGDX input handler that pans a camera by finger drags. touchDown records the start point. Each
 * touchDragged moves the camera center by the difference to the last point, then stores the new
 * point.
 */
package unnamed;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;

/**
 * Dragging the village moves its camera: each drag step moves the view by the finger's way.
 */
public final class TouchListener extends InputAdapter {
    public final GameCamera camera;
    private int lastX;
    private int lastY;

    public TouchListener(GameCamera camera) {
        this.camera = camera;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        lastX = screenX;
        lastY = screenY;
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        float dx = screenX - lastX;
        float dy = screenY - lastY;
        lastX = screenX;
        lastY = screenY;
        // Screen y runs downward, so the y step is added while the x step is subtracted. A drag
        // from (100,100) to (110,120) gives dx 10 and dy 20, so the center moves by -10 in x and
        // +20 in y.
        camera.centerOn(new Vector2(camera.position.x - dx, camera.position.y + dy));
        return false;
    }
}
