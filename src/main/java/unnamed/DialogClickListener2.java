/*
 * Dialog button handler whose behaviour is chosen by kind. Kind 0 dismisses the dialog and runs a
 * GtcRequired CRM action on a GameActivity; any other kind reloads a VillageHeadquartersFragment.
 */
package unnamed;

import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.crm.CrmViewModel;

import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogClickListener2(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.payload;
        Object obj2 = this.target;
        // target and payload change roles by kind. For 0, target is the CRM action and payload is
        // the activity. Otherwise target is the fragment and payload is the String passed to
        // reloadData with false.
        switch (i2) {
            case 0:
                CrmViewModel.CrmAction crmAction = (CrmViewModel.CrmAction) obj2;
                GameActivity gameActivity = (GameActivity) obj;
                int i3 = GameActivity.INITIAL_STATE;
                // The dialog closes before the action executes, and only after that is the CRM
                // view model marked as loading.
                dialogInterface.dismiss();
                ((CrmViewModel.CrmAction.GtcRequired) crmAction).action.execute(gameActivity);
                ((CrmViewModel) gameActivity.crmViewModel.getValue()).loading = true;
                break;
            default:
                ((VillageHeadquartersFragment) obj2).reloadData((String) obj, false);
                break;
        }
    }
}
