package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

/**
 * Tablet back key on the mail groups screen: the groups overlay slides away (it was added over the
 * mail screens) and the list/detail divider shows again.
 */
public final class BackCallbackTablet extends OnBackPressedCallback {
    public final MailGroupFragment fragment;

    public BackCallbackTablet(MailGroupFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        remove();
        FragmentManager manager = fragment.getParentFragmentManager();
        manager.beginTransaction()
                .setCustomAnimations(air.com.soldelin.staemme.R.anim.slide_in_up, air.com.soldelin.staemme.R.anim.slide_out_down, 0, 0)
                .remove(fragment)
                .commit();
        fragment.getGroupViewModel().setDividerVisibility(android.view.View.VISIBLE);
    }
}
