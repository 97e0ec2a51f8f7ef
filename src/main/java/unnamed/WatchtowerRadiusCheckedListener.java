package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import android.widget.CompoundButton;

/**
 * The map options' "Show Watchtower coverage" switch: sets the option and has the map draw it.
 */
public final class WatchtowerRadiusCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MapNavFragment fragment;

    public WatchtowerRadiusCheckedListener(MapNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        OptionalMapDialog options = fragment.optionalMapDialog;
        if (options != null) {
            options.showWatchtowers = checked;
        }
        MapOptions.apply(fragment, options);
    }
}
