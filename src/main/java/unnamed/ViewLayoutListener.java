package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * After a configuration change while the map's search panel is open: once the new layout is done,
 * the map panel is placed at minus the new search panel width, and the listener removes itself.
 */
public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View root;
    public final View mapWithButton;
    public final View searchContainer;

    public ViewLayoutListener(View root, View mapWithButton, View searchContainer) {
        this.root = root;
        this.mapWithButton = mapWithButton;
        this.searchContainer = searchContainer;
    }

    @Override
    public void onGlobalLayout() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mapWithButton.setX(-searchContainer.getWidth());
    }
}
