package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.quests.QuestsFragment;

import android.view.View;

/**
 * Click on the quest list's rewards button (kind 4): opens the game's reward page in the village
 * web view.
 */
public final class ClickLambda implements View.OnClickListener {
    public final int kind;
    public final QuestsFragment fragment;

    public ClickLambda(int kind, QuestsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String url = GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=reward";
        ((GameActivity) this.fragment.requireActivity()).openGameUrl(url);
    }
}
