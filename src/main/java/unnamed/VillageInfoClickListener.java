package unnamed;

import android.view.View;

import air.com.soldelin.staemme.game.village.GameNavFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.web.VillageWebContract;

/**
 * The top bar's info/overview toggle: on the overview page it opens the current village's info page
 * (overview_detail), on any other page the overview.
 */
public final class VillageInfoClickListener implements View.OnClickListener {
    public final Object state;
    public final GameNavFragment fragment;

    public VillageInfoClickListener(Object state, GameNavFragment fragment) {
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VillageWebContract web = (VillageWebContract) fragment.getWebController();
        GameVM.State current = fragment.getViewModel().getStateLive().getValue();
        VillageState data = current != null ? current.getGameData().getData() : null;
        if (data != null && "overview".equals(data.screen) && data.currentVillage != null) {
            web.goToVillage(data.currentVillage.getId());
        } else {
            web.goToOverview();
        }
    }
}
