package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * The village scene's label font (fonts/verdana.ttf), generated once and shared by the buildings.
 */
public final class FontCache {
    public static boolean fontLoaded;
    public static BitmapFont font;

    private FontCache() {
    }
}
