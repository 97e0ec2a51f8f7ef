package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Back key on the mail screen where it is its own navigation destination (phones): goes back to
 * the mail list.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final DetailMailFragment fragment;
    public final int kind;

    public BackCallback(DetailMailFragment fragment, int kind) {
        super(true);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        remove();
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
