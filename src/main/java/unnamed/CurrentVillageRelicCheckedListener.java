package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import android.widget.CompoundButton;

/**
 * The map options' "Of current village" switch: sets the option and has the map draw it.
 */
public final class CurrentVillageRelicCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MapNavFragment fragment;

    public CurrentVillageRelicCheckedListener(MapNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        OptionalMapDialog options = fragment.optionalMapDialog;
        if (options != null) {
            options.showCurrentVillageRelic = checked;
        }
        MapOptions.apply(fragment, options);
    }
}
