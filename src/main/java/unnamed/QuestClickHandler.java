package unnamed;

import air.com.soldelin.staemme.game.quests.QuestsController;

import android.view.View;

/**
 * Click on one row of the quest list: hands the row's quest to the controller.
 */
public final class QuestClickHandler implements View.OnClickListener {
    public final QuestsController controller;
    public final Quests.Quest quest;

    public QuestClickHandler(QuestsController controller, Quests.Quest quest) {
        this.controller = controller;
        this.quest = quest;
    }

    @Override
    public final void onClick(View view) {
        QuestsController.questClicked(this.controller, this.quest, view);
    }
}
