package unnamed;

import air.com.soldelin.staemme.game.quests.QuestFragment;

import android.view.View;

/**
 * Click on the "Quests" link of the quest detail's top bar (kind 3): back to the quest list.
 */
public final class TopbarClickListener implements View.OnClickListener {
    public final int kind;
    public final QuestFragment fragment;

    public TopbarClickListener(int kind, QuestFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getParentFragmentManager().popBackStack();
    }
}
