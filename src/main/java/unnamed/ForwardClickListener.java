package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;
import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

/**
 * kind 2: the mail screen's forward button opens the forward screen for the shown mail (argument
 * key_detail_mail_id): on phones as a navigation destination, on tablets over the whole window.
 */
public final class ForwardClickListener implements View.OnClickListener {
    public final int kind;
    public final DetailMailFragment fragment;

    public ForwardClickListener(int kind, DetailMailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (!fragment.hasMailId() || activity == null) {
            return;
        }
        if (fragment.isPhone()) {
            // Phones (see DetailMailFragment.openMailGroups): the forward
            // screen is a navigation destination.
            NavHostFragment.findNavController(fragment).navigate(R.id.forwardToFragment, fragment.createMailIdBundle());
            return;
        }
        ForwardToFragment forward = new ForwardToFragment();
        forward.setArguments(fragment.createMailIdBundle());
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0)
                .add(R.id.fullscreen_container, forward, "ForwardToFragment")
                .commit();
        fragment.getPlayerModel().setDividerVisibility(View.INVISIBLE);
    }
}
