package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import android.widget.CompoundButton;

/**
 * The map options' "Show relic radius" switch: sets the option and has the map draw it.
 */
public final class RelicRadiusCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MapNavFragment fragment;

    public RelicRadiusCheckedListener(MapNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        OptionalMapDialog options = fragment.optionalMapDialog;
        if (options != null) {
            options.showRelics = checked;
        }
        MapOptions.apply(fragment, options);
    }
}
