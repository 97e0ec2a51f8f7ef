package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import android.view.View;

/**
 * Kind 1: the map's right button opens the search panel (slides the map left by the panel's width),
 * or closes it when it is open.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            MapNavFragment fragment = (MapNavFragment) target;
            MapControls binding = fragment.binding;
            if (binding == null) {
                return;
            }
            if (binding.mapWithButton.getX() < 0.0f) {
                fragment.resetMapLayout();
            } else {
                MapScroller.moveTo(binding.mapWithButton, -binding.mapSearchContainer.getWidth());
            }
        }
    }
}
