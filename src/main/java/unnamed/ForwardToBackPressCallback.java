/*
 * A back-press handler for a ForwardToFragment that removes the fragment with slide animations and
 * then unregisters itself.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;

public final class ForwardToBackPressCallback extends OnBackPressedCallback {
    public final ForwardToFragment fragment;

    public ForwardToBackPressCallback(ForwardToFragment forwardToFragment) {
        // Passing true starts the callback enabled, so it takes back presses as soon as it is
        // added to a dispatcher.
        super(true);
        this.fragment = forwardToFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        ForwardToFragment forwardToFragment = this.fragment;
        FragmentActivity activity = forwardToFragment.getActivity();
        if (activity != null) {
            FragmentManager fragmentStack = activity.getSupportFragmentManager();
            if (fragmentStack != null) {
                // The enter and exit animations apply to this removal; the pop animations are set
                // to 0, meaning none.
                FragmentTransaction transaction = fragmentStack.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                transaction.remove(forwardToFragment);
                transaction.commit();
            }
        }
        // This runs even when the fragment has no activity, so the callback handles at most one
        // back press.
        remove();
    }
}
