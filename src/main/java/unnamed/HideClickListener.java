package unnamed;

import air.com.soldelin.staemme.game.crm.CampaignDialogFragment;

import android.content.DialogInterface;

/**
 * "Hide" in the campaign's close prompt: closes the campaign dialog, whose dismiss tells the
 * server to ignore the campaign.
 */
public final class HideClickListener implements DialogInterface.OnClickListener {
    public final CampaignDialogFragment fragment;
    public final int kind;

    public HideClickListener(CampaignDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.dismiss();
    }
}
