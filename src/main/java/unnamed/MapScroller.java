package unnamed;

import android.view.View;

/**
 * Slides the map screen's panel views horizontally.
 */
public final class MapScroller {
    public static void moveTo(View view, float x) {
        view.animate().x(x).setDuration(200L).start();
    }
}
