/*
 * Back handling for the contacts fragment shown as an overlay. A back press removes this callback
 * and then removes the fragment from its parent manager with slide animations.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.mail.fragments.PlayerContactsFragment;

import androidx.activity.OnBackPressedCallback;

/**
 * Tablet back key on the contacts screen (an overlay there): it slides away.
 */
public final class PlayerContactsTabletBackCallback extends OnBackPressedCallback {
    public final PlayerContactsFragment fragment;

    public PlayerContactsTabletBackCallback(PlayerContactsFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // The callback is removed first, so a later back press goes to other handlers and does not
        // run this again.
        remove();
        // The enter and exit animations slide up and down. The pop animations are 0, which means
        // none.
        fragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0)
                .remove(fragment)
                .commit();
    }
}
