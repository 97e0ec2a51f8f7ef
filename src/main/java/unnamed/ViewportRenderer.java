/*
 * Keeps the GL viewport and a camera in step with the surface size. resize() stores the pixel size
 * and that size times scale. applyViewport() then sets glViewport to the whole surface and gives
 * the camera the scaled size.
 */
package unnamed;

import android.opengl.GLES20;

public final class ViewportRenderer {

    public int width;
    public int height;
    public float scaledWidth;
    public float scaledHeight;
    public final Vector3 vector;
    public float scale;
    public CameraState camera;

    public ViewportRenderer() {
        CameraState cameraState = new CameraState();
        vector = new Vector3();
        scale = 1.0f;
        camera = cameraState;
    }

    public final void resize(int width, int height, boolean center) {
        this.width = width;
        this.height = height;
        float scale = this.scale;
        this.scaledWidth = width * scale;
        this.scaledHeight = height * scale;
        applyViewport(center);
    }

    public final void applyViewport(boolean center) {
        int width = this.width;
        int height = this.height;
        int state = GlContext.graphics.state;
        GlContext.gl.getClass();
        GLES20.glViewport(0, 0, width, height);
        CameraState cameraState = this.camera;
        float viewportWidth = cameraState.viewportWidth = this.scaledWidth;
        float viewportHeight = cameraState.viewportHeight = this.scaledHeight;
        // The camera moves to the middle of the scaled area only when center is true, e.g. 800x600
        // at scale 1 puts it at 400, 300.
        if (center) {
            cameraState.position.set(viewportWidth / 2.0f, viewportHeight / 2.0f, 0.0f);
        }
        this.camera.update();
    }
}
