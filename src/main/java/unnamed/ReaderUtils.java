/*
 * Static helpers and shared state for the libGDX map: holders for libGDX globals, a single-thread
 * executor, the camera's visible rectangle, reading a Reader into a string, and rethrowing
 * failures unchanged.
 */
package unnamed;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import java.io.Reader;
import java.io.StringWriter;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ReaderUtils implements ErrorHandler {

    /**
     * These handles start null and nothing here assigns them, so readers must allow for null.
     */
    public static Application renderState = null;

    public static Graphics screenSize = null;

    public static AndroidFragmentApplication baseFragment = null;

    public static Files cachedValue = null;

    public static GL20 glRenderState = null;

    public static GL20 secondaryGlRenderState = null;

    /** Runs the map's sector hand-over off the UI thread, one task after another. */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Rectangle centred on the camera and sized by viewport times zoom: 800x480 at zoom 2 and
     * position (100, 50) gives x -700, y -430, width 1600, height 960.
     */
    public static final Rectangle getVisibleArea(OrthographicCamera cameraState) {
        cameraState.getClass();
        float width = cameraState.viewportWidth;
        float zoom = cameraState.zoom;
        float scaledWidth = width * zoom;
        float scaledHeight = cameraState.viewportHeight * zoom;
        Vector3 position = cameraState.position;
        return new Rectangle(position.x - (scaledWidth / 2.0f), position.y - (scaledHeight / 2.0f), scaledWidth, scaledHeight);
    }

    /**
     * Copies 8192-char chunks until read returns -1; the reader is left open for its owner to
     * close, and any IOException escapes unwrapped through sneakyThrow.
     */
    public static final String readFully(Reader reader) {
        try {
            StringWriter stringWriter = new StringWriter();
            char[] buffer = new char[8192];
            for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                stringWriter.write(buffer, 0, read);
            }
            return stringWriter.toString();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Never returns; the failure is thrown as it is.
     */
    @Override
    public Object handle(FailureException exception) {
        throw sneakyThrow(exception);
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this unchecked cast never fails and the original exception propagates
        // unchanged.
        throw (T) thrown;
    }
}
