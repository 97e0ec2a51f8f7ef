/*
 * Observes the game view model's state and shows the forward-report screen's premium forward row
 * only when the page's game data marks a premium account. The row is hidden when no page data has
 * arrived yet.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.ForwardReportFragment;
import air.com.soldelin.staemme.game.village.GameVM;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * The forward-report screen's contact shortcuts (address book, friends, tribe) show only for a
 * premium account.
 */
public final class VillageObserver implements Observer<GameVM.State> {
    public final ForwardReportFragment fragment;

    public VillageObserver(ForwardReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(GameVM.State state) {
        FragmentForwardReportBinding binding = fragment.binding;
        // With no binding there is no view to update. A null state is skipped and leaves the row
        // as it was.
        if (binding == null || state == null) {
            return;
        }
        VillageState data = state.getGameData().getData();
        binding.llPremiumForward.setVisibility(data != null && data.premiumAccount ? View.VISIBLE : View.GONE);
    }
}
