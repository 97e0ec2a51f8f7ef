package unnamed;

import air.com.soldelin.staemme.game.village.VillageGameFragment;

import android.content.res.AssetManager;
import android.opengl.GLES20;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Matrix4;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Draws the village stage with GLES20. The camera and scene holder are created in onCreate and
 * released and cleared in onDispose.
 */
public final class VillageMapRenderer extends BaseAlignment {

    public final MapHost host;
    public ChurchBuildingsState sceneHolder;
    public GameCamera camera;
    public final bi1 pendingDraws;
    public VillageGameFragment villageFragment;


    public VillageMapRenderer(MapHost host) {
        super(3);
        this.host = host;
        pendingDraws = new bi1();
    }

    @Override
    public final void onCreate() {
        pf0 input = cu.i;
        bi1 pendingDraws = this.pendingDraws;
        // Installs pendingDraws on the shared input object while holding its monitor, so the write
        // is serialized with code that locks the same object.
        synchronized (input) {
            input.I = pendingDraws;
        }
        sceneHolder = new ChurchBuildingsState(this);
        w03 viewport = sceneHolder.village.h;
        // The 1800 x 1269 world size here must match the figures used in onResize.
        camera = new GameCamera(Objects.requireNonNull(viewport.a), 1800.0F, 1269.0F);

        GameCamera.Settings settings = camera.settings;
        settings.scaleMin = 1.0F;
        settings.scaleMax = 0.55F;

        pendingDraws.g.e(new TouchListener(camera));
        pendingDraws.g.e(camera);
        q83 stage = sceneHolder.village;
        if (stage != null) {
            pendingDraws.g.e(stage);
            sm3 position = camera.position;
            // The camera starts centered on the world, e.g. (900, 634.5).
            float x = position.g = camera.width / 2.0F;
            float y = position.h = camera.height / 2.0F;
            camera.centerOn(new rm3(x, y));
            return;
        }
        Failures.fail("processor cannot be null");
    }

    @Override
    public final void onDispose() {
        // Releases the stage, every scene resource, the overlay and the effects, then records when
        // the release happened.
        if (sceneHolder != null) {
            sceneHolder.village.a();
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
            sceneHolder.effects.a();
            sceneHolder.releasedAt = System.currentTimeMillis();
        }
        if (camera != null) {
            camera.position.c(0.0F, 0.0F, 0.0F);
            camera.direction.c(-1.0F, -1.0F, -1.0F);
        }
        camera = null;
        sceneHolder = null;
        villageFragment = null;

        if (FontCache.fontLoaded) {
            FontCache.fontLoaded = true;
            dp font = FontCache.font;
            if (font == null) {
                AssetManager assets = cu.j.c;
                z7 fontFile = new z7(assets, "fonts/verdana.ttf");
                FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
                FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
                parameter.a = 32;
                generator.c(parameter);
                font = FontCache.font = generator.c(parameter);
                generator.a();
            }
            FontCache.font = null;
            font.a();
        }
        // Pending draws are cleared last, after the scene and camera are gone.
        pendingDraws.g.clear();
    }

    @Override
    public final void onDrawFrame() {
        // Every frame starts from a white color buffer.
        GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (camera != null) {
            camera.update();
        }
        if (sceneHolder != null) {
            q83 stage = sceneHolder.village;
            w03 viewport = stage.h;
            sd2 stageCamera = viewport.a;
            // The stage camera is updated before its combined matrix is handed to the batch.
            stageCamera.c();
            l81 root = stage.k;
            if (root.h) {
                i83 batch = stage.i;
                Matrix4 combined = stageCamera.f;
                if (batch.l) {
                    batch.g();
                }
                batch.n.b(combined);
                if (batch.l) {
                    batch.h();
                }
                batch.b();
                root.h(batch, 1.0F);
                batch.f();
                // The debug outline pass runs only while q83.x is set.
                if (q83.x) {
                    // Debug outlines of the stage
                    rm3 coords = stage.l;
                    ad3.f debugMode = stage.v;
                    if (stage.u == null) {
                        (stage.u = new v53()).o = true;
                    }
                    ad3.f none = ad3.f.none;
                    if (debugMode != none) {
                        float x = cu.i.b();
                        float y = cu.i.c();
                        coords.g = x;
                        coords.h = y;
                        stage.q(coords);
                        e6 actor = stage.o(coords.g, coords.h);
                        if (actor == null) {
                            return;
                        }
                        if (debugMode == none) {
                            actor.o(true);
                        } else {
                            for (; actor != null && !(actor instanceof ad3); actor = actor.b) {}
                            if (actor == null) {
                                return;
                            }
                            ((ad3) actor).G(debugMode);
                        }
                        q83.l(root, actor);
                    }
                    GLES20.glEnable(GLES20.GL_BLEND);
                    v53 shapes = stage.u;
                    Matrix4 projection = viewport.a.f;
                    shapes.i.b(projection);
                    shapes.h = true;
                    v53 debugShapes = stage.u;
                    if (debugShapes.o) {
                        debugShapes.b(2);
                        root.i(stage.u);
                        stage.u.f();
                        GLES20.glDisable(GLES20.GL_BLEND);
                        return;
                    }
                    IllegalStates.fail("autoShapeType must be true to use this method.");
                }
            }
        }
    }

    @Override
    public final void onResize(int width, int height) {
        w03 viewport = null;
        if (sceneHolder != null && sceneHolder.village != null) {
            viewport = sceneHolder.village.h;
        }
        if (viewport != null) {
            // The value is the smaller of the two world-to-screen ratios. For 1080 x 1920 it is
            // min(1.667, 0.661) = 0.661.
            viewport.g = Math.min(1800 / (float) width, 1269 / (float) height);
            viewport.b(width, height, false);
        }
        if (camera != null) {
            // Re-centers on the unchanged position after the viewport size changes.
            camera.centerOn(new rm3(camera.position.g, camera.position.h));
        }
    }

    @Override
    public final void onPause() {
        if (sceneHolder != null) {
            sceneHolder.pause();
        }
    }
}
