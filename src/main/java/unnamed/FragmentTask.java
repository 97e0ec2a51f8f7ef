package unnamed;

import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment;

/**
 * Work posted to a fragment's view; the kind picks it. Kind 2: the village page asked for a premium purchase
 * dialog ("direct_buy_dialog"), so the account tab opens with the store.
 */
public final class FragmentTask implements Runnable {
    public final int kind;
    public final Object fragment;

    public FragmentTask(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((VillageBuildingWebFragment) fragment).gameState.onGameAction(GameCallbacks.GameAction.ShowOverviewAction.instance);
        }
    }
}
