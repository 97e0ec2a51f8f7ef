package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Pair;

/**
 * Widths of the map screen's slide-out search panel: (stub width, search panel width) in pixels for
 * an orientation, wider shares of the screen on phones than on tablets.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static Pair<Integer, Integer> getWidths(int orientation, boolean isTablet) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        float share = isTablet ? (landscape ? 0.35f : 0.5f) : (landscape ? 0.5f : 0.85f);
        return new Pair<>(0, (int) (screenWidth * share));
    }

    public static void applyWidths(int orientation, boolean isTablet, View stubView, View searchContainer) {
        Pair<Integer, Integer> widths = getWidths(orientation, isTablet);
        ViewGroup.LayoutParams stubParams = stubView.getLayoutParams();
        stubParams.width = widths.getFirst();
        stubView.setLayoutParams(stubParams);
        ViewGroup.LayoutParams searchParams = searchContainer.getLayoutParams();
        searchParams.width = widths.getSecond();
        searchContainer.setLayoutParams(searchParams);
    }
}
