/*
 * libGDX listener for the village map. create routes all input through one multiplexer, first to a
 * touch listener, then to the GameCamera, then to the village stage; it also sizes the camera to
 * an 1800×1269 world and centres it. render clears the screen to white and draws the stage. resize
 * fits that world into the screen. dispose frees the stage, scene resources, overlay and cached
 * font and empties the multiplexer, so a later create starts fresh.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.VillageGameFragment;

import android.opengl.GLES20;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Draws the village stage with GLES20. The camera and scene holder are created in create and
 * released and cleared in dispose.
 */
public final class VillageMapRenderer extends ApplicationAdapter {

    public final MapHost host;
    public ChurchBuildingsState sceneHolder;
    public GameCamera camera;
    /**
     * The multiplexer handed to Gdx.input; it holds the input processors, not draw calls.
     */
    public final InputMultiplexer pendingDraws;
    public VillageGameFragment villageFragment;


    public VillageMapRenderer(MapHost host) {
        this.host = host;
        pendingDraws = new InputMultiplexer();
    }

    @Override
    public final void create() {
        Input input = Gdx.input;
        InputMultiplexer pendingDraws = this.pendingDraws;
        synchronized (input) {
            input.setInputProcessor(pendingDraws);
        }
        sceneHolder = new ChurchBuildingsState(this);
        Viewport viewport = sceneHolder.village.getViewport();
        // The world size given here, 1800 by 1269, matches the numbers resize uses to compute
        // units per pixel.
        camera = new GameCamera(Objects.requireNonNull(viewport.getCamera()), 1800.0F, 1269.0F);

        GameCamera.Settings settings = camera.settings;
        settings.scaleMin = 1.0F;
        settings.scaleMax = 0.55F;

        // The multiplexer offers each event to its processors in order until one handles it, so
        // the touch listener sees events before camera gestures and stage actors do.
        pendingDraws.addProcessor(new TouchListener(camera));
        pendingDraws.addProcessor(camera);
        Stage stage = sceneHolder.village;
        if (stage != null) {
            pendingDraws.addProcessor(stage);
            Vector3 position = camera.position;
            // Starts at the middle of the world, for example (900, 634.5) for 1800×1269.
            float x = position.x = camera.width / 2.0F;
            float y = position.y = camera.height / 2.0F;
            camera.centerOn(new Vector2(x, y));
            return;
        }
        // Reached only when the scene holder has no village stage.
        throw new NullPointerException("processor cannot be null");
    }

    @Override
    public final void dispose() {
        // Frees the stage and every scene resource, drops the overlay and effects, and records the
        // release time on the holder.
        if (sceneHolder != null) {
            sceneHolder.village.dispose();
            LinkedHashMap<String, SceneResource> resources = sceneHolder.resources;
            for (SceneResource resource : resources.values()) {
                resource.dispose();
            }
            resources.clear();
            SceneOverlay overlay = sceneHolder.overlay;
            if (overlay != null) {
                overlay.dispose();
            }
            sceneHolder.overlay = null;
            sceneHolder.effects.clear();
            sceneHolder.releasedAt = System.currentTimeMillis();
        }
        if (camera != null) {
            camera.position.set(0.0F, 0.0F, 0.0F);
            camera.direction.set(-1.0F, -1.0F, -1.0F);
        }
        camera = null;
        sceneHolder = null;
        villageFragment = null;

        // Disposes the cached font and clears the cache; when no font is cached, a size-32 font is
        // first generated from fonts/verdana.ttf and then disposed.
        if (FontCache.fontLoaded) {
            FontCache.fontLoaded = true;
            BitmapFont font = FontCache.font;
            if (font == null) {
                FileHandle fontFile = Gdx.files.internal("fonts/verdana.ttf");
                FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
                FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
                parameter.size = 32;
                font = FontCache.font = generator.generateFont(parameter);
                generator.dispose();
            }
            FontCache.font = null;
            font.dispose();
        }
        // Removing every processor stops the multiplexer from passing input to the camera and
        // stage that were just released.
        pendingDraws.clear();
    }

    @Override
    public final void render() {
        // Clears the colour buffer to opaque white before each frame.
        GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (camera != null) {
            camera.update();
        }
        if (sceneHolder != null) {
            // The stage updates its camera, hands the combined matrix to its batch and draws its
            // actors, then the debug outlines when debugging is on.
            Stage stage = sceneHolder.village;
            stage.getViewport().apply();
            stage.draw();
        }
    }

    @Override
    public final void resize(int width, int height) {
        Viewport viewport = null;
        if (sceneHolder != null && sceneHolder.village != null) {
            viewport = sceneHolder.village.getViewport();
        }
        if (viewport != null) {
            ((ScreenViewport) viewport).setUnitsPerPixel(Math.min(1800 / (float) width, 1269 / (float) height));
            viewport.update(width, height, false);
        }
        if (camera != null) {
            // Calls centerOn again with the unchanged position after the viewport size changes.
            camera.centerOn(new Vector2(camera.position.x, camera.position.y));
        }
    }

    @Override
    public final void pause() {
        if (sceneHolder != null) {
            // Forwards the pause to the scene holder; nothing is paused before create or after
            // dispose.
            sceneHolder.pause();
        }
    }
}
