/*
 * Back-press handler, enabled from construction, that pops the fragment's navigation back stack
 * once and then unregisters itself.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class ForwardToBackCallback extends OnBackPressedCallback {
    public final ForwardToFragment fragment;

    public ForwardToBackCallback(ForwardToFragment forwardToFragment) {
        super(true);
        this.fragment = forwardToFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).popBackStack();
        // After removal, later back presses go to other callbacks or the default handling.
        remove();
    }
}
