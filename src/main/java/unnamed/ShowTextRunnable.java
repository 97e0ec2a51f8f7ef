/*
 * Pushes a picked map location into the navigation fragment's UI. It stores the coordinates on the
 * fragment and puts the name into the info state. In offset mode it then sets the top and bottom
 * labels; otherwise it fills the sector label and the X and Y inputs. Nothing happens once the
 * fragment's binding is gone.
 */
package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import android.widget.EditText;

public final class ShowTextRunnable implements Runnable {
    public final MapNavFragment fragment;
    public final String ma;
    public final String me;
    public final String mi;
    public final int mx;
    public final int my;
    public final String name;

    public ShowTextRunnable(MapNavFragment mapNavFragment, String name, String me, String ma, String mi, int mx, int my) {
        this.fragment = mapNavFragment;
        this.name = name;
        this.me = me;
        this.ma = ma;
        this.mi = mi;
        this.mx = mx;
        this.my = my;
    }

    @Override
    public final void run() {
        MapNavFragment fragment = this.fragment;
        // A null binding means there are no views to update, so a late run returns at once.
        if (fragment.binding == null) {
            return;
        }
        // Stands in for the write of NavButtonPositioner (left out of the build), with the map's centre field, which a
        // rotation puts the map back on (MapNavFragment.onConfigurationChanged).
        fragment.mapOffsetX = this.mx;
        fragment.mapOffsetY = this.my;
        kotlinx.coroutines.flow.MutableStateFlow<MapNavFragment.InfoData> uiState = fragment.infoDataState;
        // copy receives the current info, the new name, null and 2. Setting a StateFlow's value
        // notifies collectors only when it differs from the current one.
        uiState.setValue(MapNavFragment.InfoData.copy((MapNavFragment.InfoData) uiState.getValue(), this.name, null, 2));
        MapControls binding = fragment.binding;
        MapScreen mapScreen = fragment.mapPresenter;
        // With no presenter, the method falls through to filling the coordinate inputs.
        if (mapScreen != null && mapScreen.isOffsetMode()) {
            binding.tvMapTop.setText(this.me);
            binding.tvMapBottom.setText(this.ma);
            return;
        }
        binding.tvMiniMapSector.setText(this.mi.concat(" X: "));
        // Detach the watchers so that filling in the coordinates does not trigger them.
        EditText xEdit = binding.tlX.getEditText();
        xEdit.removeTextChangedListener(fragment.xWatcher);
        EditText yEdit = binding.tlY.getEditText();
        yEdit.removeTextChangedListener(fragment.yWatcher);
        // Only positive coordinates are shown; 0 or below empties the field. For example, mx 0
        // leaves X blank while my 512 shows "512".
        if (this.mx > 0) {
            xEdit.setText(String.valueOf(this.mx));
            // Moves the cursor to the end of the inserted number.
            xEdit.setSelection(xEdit.getText().toString().length());
        } else {
            xEdit.setText(null);
        }
        if (this.my > 0) {
            yEdit.setText(String.valueOf(this.my));
            yEdit.setSelection(yEdit.getText().toString().length());
        } else {
            yEdit.setText(null);
        }
        // Watchers are reattached only on this path; the offset-mode return never detached them.
        xEdit.addTextChangedListener(fragment.xWatcher);
        yEdit.addTextChangedListener(fragment.yWatcher);
    }
}
