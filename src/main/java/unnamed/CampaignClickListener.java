/*
 * Click listener tied to the CampaignDialogFragment given at construction. Every click calls
 * showHideDialog on that fragment, and the listener keeps a strong reference to it while attached
 * to a view.
 */
package unnamed;

import air.com.soldelin.staemme.game.crm.CampaignDialogFragment;

import android.view.View;

public final class CampaignClickListener implements View.OnClickListener {
    public final CampaignDialogFragment dialogFragment;

    public CampaignClickListener(CampaignDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.dialogFragment.showHideDialog();
    }
}
