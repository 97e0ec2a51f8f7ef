package unnamed;

import air.com.soldelin.staemme.game.quests.QuestController;

import android.view.View;

/**
 * Click on a quest's hint: hands the quest to the detail controller, which opens its hint screen.
 */
public final class HintClickHandler implements View.OnClickListener {
    public final QuestController controller;
    public final Quests.Quest quest;

    public HintClickHandler(QuestController controller, Quests.Quest quest) {
        this.controller = controller;
        this.quest = quest;
    }

    @Override
    public final void onClick(View view) {
        QuestController.hintClicked(this.controller, this.quest, view);
    }
}
