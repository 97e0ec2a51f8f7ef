/*
 * Text watcher that reacts after each edit of a name field, according to the fragment it was built
 * with. For a RegistrationFragment it asks that fragment to recompute its done button. Any other
 * fragment is treated as a ForwardReportFragment whose send button it toggles.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.RegistrationFragment;
import air.com.soldelin.staemme.game.reports.ForwardReportFragment;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import kotlin.text.StringsKt;

/**
 * Follows a user-name field. Registration: re-evaluates the Done button; forward report: Send is
 * enabled only while a name is typed. Only afterTextChanged acts.
 */
public final class UsernameTextWatcher implements TextWatcher {
    public final Fragment fragment;

    public UsernameTextWatcher(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (fragment instanceof RegistrationFragment) {
            RegistrationFragment.updateDoneButtonState((RegistrationFragment) fragment);
            return;
        }
        // The fragment must be a ForwardReportFragment here, or the cast throws
        // ClassCastException. A null binding, once the view is gone, is skipped.
        FragmentForwardReportBinding binding = ((ForwardReportFragment) fragment).binding;
        if (binding != null) {
            // Blank means empty or whitespace only, so typing only spaces keeps Send disabled.
            binding.btnSend.setEnabled(!StringsKt.isBlank(editable));
        }
    }
}
