package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.MailNavFragment;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Tablet: after the overlay is gone, every mail navigation host of the mail tab goes back to its
 * start screen.
 */
public final class ShowMailStartRunnable implements Runnable {
    public final MailNavFragment fragment;

    public ShowMailStartRunnable(MailNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!fragment.isAdded()) {
            return;
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof NavHostFragment) {
                NavController navController = ((NavHostFragment) child).getNavController();
                navController.popBackStack(navController.getGraph().getStartDestination(), false);
            }
        }
    }
}
