package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;
import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * kind 2: the mail screen's forward button opens the forward screen for the shown mail (argument
 * key_detail_mail_id) over the whole window.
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
        ForwardToFragment forward = new ForwardToFragment();
        forward.setArguments(fragment.createMailIdBundle());
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0)
                .add(R.id.fullscreen_container, forward, "ForwardToFragment")
                .commit();
        fragment.getPlayerModel().setDividerVisibility(View.INVISIBLE);
    }
}
