/*
 * Back-press callback, enabled from creation, that closes a write-new-mail fragment. It removes
 * the fragment through its activity's fragment manager, where slide_out_down serves as the exit
 * animation, and then unregisters itself.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

public final class WriteNewMailBackCallback extends OnBackPressedCallback {
    public final WriteNewMailFragment fragment;

    public WriteNewMailBackCallback(WriteNewMailFragment writeNewMailFragment) {
        super(true);
        this.fragment = writeNewMailFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        Fragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null) {
                // Zero pop animations mean no animation when this transaction is popped from the
                // back stack.
                FragmentTransaction transaction = manager.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                transaction.remove(fragment);
                transaction.commit();
            }
        }
        // Runs even when the fragment has no activity, so later back presses always go to other
        // callbacks.
        remove();
    }
}
