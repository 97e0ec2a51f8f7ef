/*
 * Forwards every selection change in the radio group to the owner's selection-changed callback,
 * whichever button is checked. Nothing runs while that callback is null.
 */
package unnamed;

import android.widget.RadioGroup;

public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final OptionPicker owner;

    public RadioChangeListener(OptionPicker owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        OptionPicker owner = this.owner;
        Action<Unit2> callback = owner.onSelectionChanged;
        if (callback != null) {
            callback.invoke();
        }

    }
}
