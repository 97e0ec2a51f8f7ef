package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dragging the handle beside the map slides the map panel left over the search panel (at most by
 * the search panel's width); on release it snaps fully open or closed, whichever is nearer.
 */
public final class MapTouchListener implements View.OnTouchListener {
    public final MapScroller mover;
    public final View root;
    public final View handle;
    public final View mapWithButton;
    public final View stubView;
    public final View searchContainer;
    private float startRawX;
    private float startX;

    public MapTouchListener(MapScroller mover, View root, View handle, View mapWithButton, View stubView, View searchContainer) {
        this.mover = mover;
        this.root = root;
        this.handle = handle;
        this.mapWithButton = mapWithButton;
        this.stubView = stubView;
        this.searchContainer = searchContainer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float min = -searchContainer.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRawX = event.getRawX();
                startX = mapWithButton.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                mapWithButton.setX(Math.max(min, Math.min(0.0f, startX + event.getRawX() - startRawX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MapScroller.moveTo(mapWithButton, mapWithButton.getX() < min / 2.0f ? min : 0.0f);
                v.performClick();
                return true;
            default:
                return false;
        }
    }
}
