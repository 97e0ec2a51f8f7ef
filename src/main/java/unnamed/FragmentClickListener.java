package unnamed;

import air.com.soldelin.staemme.game.crm.AcceptCampaignCoroutine;
import air.com.soldelin.staemme.game.crm.CampaignDialogFragment;
import air.com.soldelin.staemme.game.crm.CrmViewModel;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Tap on the campaign dialog (kind 0): accepts the shown campaign (its reward or call to action
 * follows through CrmViewModel.campaignState) and closes the dialog without ignoring it.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final CampaignDialogFragment fragment;

    public FragmentClickListener(int kind, CampaignDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle arguments = this.fragment.getArguments();
        CampaignDialogFragment.Campaign campaign = arguments != null ? arguments.getParcelable("campaign") : null;
        // Nothing to accept before the picture is shown.
        if (campaign == null || !this.fragment.hasCampaign) {
            return;
        }
        CrmViewModel viewModel = (CrmViewModel) this.fragment.viewModel.getValue();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new AcceptCampaignCoroutine(viewModel, campaign.id).invoke(continuation));
        this.fragment.hasCampaign = false;
        this.fragment.dismiss();
    }
}
