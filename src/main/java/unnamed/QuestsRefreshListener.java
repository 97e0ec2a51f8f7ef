/*
 * Reads the account from the village GameVM and asks the quest view model to load again with the
 * world sid and the player id. When either session is missing, it stops the spinner itself.
 */
package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.quests.QuestsFragment;
import air.com.soldelin.staemme.game.quests.QuestsViewModel;
import air.com.soldelin.staemme.game.village.GameVM;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the quest list: loads the quests again for the world session's sid and the
 * player.
 */
public final class QuestsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final QuestsFragment fragment;

    public QuestsRefreshListener(QuestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        Account account = ((GameVM) this.fragment.villageViewModel$delegate.getValue()).getState().getAccount();
        if (account.worldSession == null || account.masterSession == null) {
            // No load starts here, so nothing else would clear the refresh indicator and it would
            // keep spinning.
            this.fragment.binding.progress.setRefreshing(false);
            return;
        }
        ((QuestsViewModel) this.fragment.questViewModel$delegate.getValue())
                .loadQuests(account.worldSession.getSid(), account.masterSession.getPlayerId());
    }
}
