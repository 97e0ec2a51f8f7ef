package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Phone back key on the mail groups screen: leaves it (it is a navigation destination there).
 */
public final class BackCallbackPhone extends OnBackPressedCallback {
    public final MailGroupFragment fragment;

    public BackCallbackPhone(MailGroupFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        remove();
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
