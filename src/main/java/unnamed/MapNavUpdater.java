/*
 * Runnable that switches a MapNavFragment's controls between full-map and mini-map layouts. It
 * first hides the keyboard for any focused view, then reads the presenter's miniMapMode. Based on
 * that flag, it shows or hides the matching panels and swaps the settings and zoom icons.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.map.MapNavFragment;

public final class MapNavUpdater implements Runnable {
    public MapNavUpdater(MapNavFragment mapNavFragment) {
        this.fragment = mapNavFragment;
    }

    @Override
    public final void run() {
        MapNavFragment mapNavFragment = this.fragment;
        if (mapNavFragment.mFocusedView != null) {
            ViewHelper.hideKeyboard(mapNavFragment.mFocusedView);
        }
        // Without a binding there are no views to change, so the run stops after the keyboard
        // step.
        if (mapNavFragment.binding == null) {
            return;
        }
        // A missing presenter is treated as full-map mode. 0 is View.VISIBLE and 8 is View.GONE.
        if (mapNavFragment.mapPresenter == null || !mapNavFragment.mapPresenter.miniMapMode) {
            mapNavFragment.binding.mapLayer.setVisibility(0);
            mapNavFragment.binding.centerButton.setVisibility(0);
            mapNavFragment.binding.mapSettings.setImageResource(R.drawable.ic_map_center);
            mapNavFragment.binding.mapZoom.setImageResource(R.drawable.ic_map_big);
            mapNavFragment.binding.controlsPanel.setVisibility(0);
            mapNavFragment.binding.miniPanel.setVisibility(8);
            return;
        }
        // Only this mini-map branch hides the legend and calls resetMapLayout. The full-map branch
        // leaves the legend's visibility as it was.
        mapNavFragment.binding.mapLayer.setVisibility(8);
        mapNavFragment.binding.mapLegend.setVisibility(8);
        mapNavFragment.binding.centerButton.setVisibility(8);
        mapNavFragment.binding.mapSettings.setImageResource(R.drawable.ic_mini_map_settings);
        mapNavFragment.binding.mapZoom.setImageResource(R.drawable.ic_map_small);
        mapNavFragment.binding.controlsPanel.setVisibility(8);
        mapNavFragment.binding.miniPanel.setVisibility(0);
        mapNavFragment.resetMapLayout();
    }

    public final MapNavFragment fragment;
}
