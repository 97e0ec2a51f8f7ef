package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Phone back key on the write-mail screen (a navigation destination there): leaves it.
 */
public final class WriteNewMailPhoneBackCallback extends OnBackPressedCallback {
    public final WriteNewMailFragment fragment;

    public WriteNewMailPhoneBackCallback(WriteNewMailFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        remove();
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
