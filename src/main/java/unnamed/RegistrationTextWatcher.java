/*
 * Watches a registration input and, after every edit, asks the fragment to refresh its done
 * button; the other two callbacks do nothing.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.RegistrationFragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class RegistrationTextWatcher implements TextWatcher {
    public final RegistrationFragment fragment;

    public RegistrationTextWatcher(RegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after the Editable has changed, so the fragment's check sees the new text.
        RegistrationFragment.updateDoneButtonState(fragment);
    }
}
