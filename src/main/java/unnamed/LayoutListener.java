package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment;

/**
 * Keeps the village web view above the soft keyboard: its height follows the visible part of the window.
 * VillageBuildingWebFragment.clearLayoutListener removes it and restores the full height.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VillageBuildingWebFragment fragment;
    public final View view;

    public LayoutListener(VillageBuildingWebFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int height = visible.bottom - location[1];
        if (height > 0 && view.getLayoutParams().height != height) {
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }
}
