package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import android.widget.CompoundButton;

/**
 * The map options' "Hide unattackable villages" switch: sets the option and has the map draw it.
 */
public final class HideUnattackableCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MapNavFragment fragment;

    public HideUnattackableCheckedListener(MapNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        OptionalMapDialog options = fragment.optionalMapDialog;
        if (options != null) {
            options.hideUnattackable = checked;
        }
        MapOptions.apply(fragment, options);
    }
}
