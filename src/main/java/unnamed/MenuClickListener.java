/*
 * Dispatches a menu click by kind to one of three fragment actions, casting the held fragment to
 * match. Kind 0 asks an AccountFragment to confirm logout. Kind 1 opens mail groups on a
 * DetailMailFragment when it allows that. Any other kind opens the tribe contact list on a
 * WriteNewMailFragment. A kind that doesn't match its fragment throws ClassCastException.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    public MenuClickListener(int i, Fragment baseFragment2) {
        this.kind = i;
        this.target = baseFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment baseFragment2 = this.target;
        switch (this.kind) {
            case 0:
                AccountFragment accountFragment = (AccountFragment) baseFragment2;
                // All dialog texts go through the fragment's translator. Cancel is wired to a
                // NegativeClickListener and Logout to a DialogClickListener of kind 0 bound to
                // this fragment, so logout acts only on the positive button.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(accountFragment.requireContext());
                dialogBuilder.setMessage(accountFragment.getTranslationsManager().translate("Are you sure you wish to log out?"));
                dialogBuilder.setNegativeButton(accountFragment.getTranslationsManager().translate("Cancel"), new NegativeClickListener());
                dialogBuilder.setPositiveButton(accountFragment.getTranslationsManager().translate("Logout"), new DialogClickListener(0, accountFragment));
                dialogBuilder.create().show();
                return;
            case 1:
                DetailMailFragment detailMailFragment = (DetailMailFragment) baseFragment2;
                if (detailMailFragment.canOpenMailGroups()) {
                    detailMailFragment.openMailGroups();
                    return;
                }
                return;
            default:
                ((WriteNewMailFragment) baseFragment2).openPlayerContacts("tribe");
                return;
        }
    }
}
