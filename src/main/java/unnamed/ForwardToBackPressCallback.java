package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;

public final class ForwardToBackPressCallback extends OnBackPressedCallback {
    public final ForwardToFragment fragment;

    public ForwardToBackPressCallback(ForwardToFragment forwardToFragment) {
        super(true);
        this.fragment = forwardToFragment;
    }

    @Override
    public final void onBackPressed() {
        ForwardToFragment forwardToFragment = this.fragment;
        FragmentActivity activity = forwardToFragment.getHostActivity();
        if (activity != null) {
            FragmentStack fragmentStack = activity.getFragmentStack();
            if (fragmentStack != null) {
                FragmentTransactionRecord transaction = StringBuilderUtils.beginAnimated(fragmentStack, R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                transaction.removeFragment(forwardToFragment);
                transaction.commitTransaction(false);
            }
        }
        disable();
    }
}
