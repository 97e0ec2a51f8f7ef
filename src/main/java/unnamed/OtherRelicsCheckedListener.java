package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import android.widget.CompoundButton;

/**
 * The map options' "Of all Relics" switch: sets the option and has the map draw it.
 */
public final class OtherRelicsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MapNavFragment fragment;

    public OtherRelicsCheckedListener(MapNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        OptionalMapDialog options = fragment.optionalMapDialog;
        if (options != null) {
            options.showAllRelics = checked;
        }
        MapOptions.apply(fragment, options);
    }
}
