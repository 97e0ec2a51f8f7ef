package unnamed;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Moves and zooms a scene's camera over a world of the given size: the view is kept inside the world,
 * and the zoom (mouse wheel) stays between the settings' scales.
 */
public class GameCamera extends InputAdapter {
    public final Camera cameraState;
    public final Vector3 position;
    public final Vector3 direction;
    public final float width;
    public final float height;
    public final Settings settings = new Settings();

    public static final class Settings {
        public float scaleMin = 1.0F;
        public float scaleMax = 1.0F;
    }

    public GameCamera(Camera camera, float width, float height) {
        this.cameraState = camera;
        this.position = camera.position;
        this.direction = camera.direction;
        this.width = width;
        this.height = height;
    }

    /**
     * Puts the view's centre on the point, as far as the world's edges allow.
     */
    public void centerOn(Vector2 point) {
        float halfWidth = cameraState.viewportWidth * zoom() / 2.0F;
        float halfHeight = cameraState.viewportHeight * zoom() / 2.0F;
        position.x = halfWidth * 2 >= width ? width / 2.0F : MathUtils.clamp(point.x, halfWidth, width - halfWidth);
        position.y = halfHeight * 2 >= height ? height / 2.0F : MathUtils.clamp(point.y, halfHeight, height - halfHeight);
    }

    private float zoom() {
        return cameraState instanceof OrthographicCamera ? ((OrthographicCamera) cameraState).zoom : 1.0F;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        if (cameraState instanceof OrthographicCamera) {
            OrthographicCamera camera = (OrthographicCamera) cameraState;
            float low = Math.min(settings.scaleMin, settings.scaleMax);
            float high = Math.max(settings.scaleMin, settings.scaleMax);
            camera.zoom = MathUtils.clamp(camera.zoom + amountY * 0.1F, low, high);
            centerOn(new Vector2(position.x, position.y));
            return true;
        }
        return false;
    }

    public void update() {
        cameraState.update();
    }
}
