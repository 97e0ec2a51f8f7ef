package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {
    /**
     * Notifies the owner after each change of the watched text.
     */

    // instance variables
    public final BuildingTextOwner owner;

    public TextChangeWatcher(BuildingTextOwner owner) {
        this.owner = owner;
    }

    /**
     * Only afterTextChanged acts. The other two callbacks stay empty.
     */
    @Override
    public void onTextChanged(
            CharSequence s,
            int start,
            int before,
            int count
    ) {
        /* No operation required */
    }

    @Override
    public void beforeTextChanged(
            CharSequence s,
            int start,
            int count,
            int after
    ) {
        /* No operation required */
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every completed edit, so the done button's state is recomputed for each
        // change to the text.
        BuildingTextOwner.updateDoneButtonState(owner);
    }
}
