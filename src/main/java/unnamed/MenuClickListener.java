package unnamed;

import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;

import android.view.View;

/**
 * kind selects the action and target must be the matching fragment: 0 for account, 1 for mail
 * detail, anything else for mail compose. A mismatch throws ClassCastException.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseFragment2 target;

    public MenuClickListener(int i, BaseFragment2 baseFragment2) {
        this.kind = i;
        this.target = baseFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseFragment2 baseFragment2 = this.target;
        switch (this.kind) {
            case 0:
                AccountFragment accountFragment = (AccountFragment) baseFragment2;
                // The click only asks for confirmation. Logout runs solely from the positive
                // button, and Cancel gets its own listener.
                DialogBuilder dialogBuilder = new DialogBuilder(accountFragment.requireContext());
                dialogBuilder.params.message = accountFragment.getTranslationsManager().translate("Are you sure you wish to log out?");
                dialogBuilder.setNegativeButton(accountFragment.getTranslationsManager().translate("Cancel"), new CancelClickListener(0));
                dialogBuilder.setPositiveButton(accountFragment.getTranslationsManager().translate("Logout"), new DialogClickListener(0, accountFragment));
                dialogBuilder.create().show();
                return;
            case 1:
                DetailMailFragment detailMailFragment = (DetailMailFragment) baseFragment2;
                // Does nothing when mail groups cannot be opened.
                if (detailMailFragment.canOpenMailGroups()) {
                    detailMailFragment.openMailGroups();
                    return;
                }
                return;
            default:
                ((MailComposeFragment) baseFragment2).openPlayerContacts("tribe");
                return;
        }
    }
}
