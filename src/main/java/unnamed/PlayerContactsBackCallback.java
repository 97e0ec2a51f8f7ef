/*
 * Handles back presses for PlayerContactsFragment, enabled from creation: it pops the fragment's
 * navigation back stack and then removes itself, so it acts on one press only.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import air.com.soldelin.staemme.game.mail.fragments.PlayerContactsFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class PlayerContactsBackCallback extends OnBackPressedCallback {
    public final PlayerContactsFragment fragment;

    public PlayerContactsBackCallback(PlayerContactsFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).popBackStack();
        remove();
    }
}
