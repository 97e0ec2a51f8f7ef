/*
 * Builds one list row per quest from a Quests value and an optional selected quest id. Each row
 * takes its id from the quest and its icon from a drawable looked up by the quest's group. A
 * finished quest gets a badge, and only the selected quest gets a solid background. Each row also
 * gets a click handler that passes the quest to the constructor's onQuestSelected through
 * questClicked.
 */
package air.com.soldelin.staemme.game.quests;

import air.com.soldelin.staemme.GameApp;

import android.view.View;

import com.airbnb.epoxy.Typed2EpoxyController;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.QuestClickHandler;
import unnamed.QuestItemModel;
import unnamed.Quests;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuestsController extends Typed2EpoxyController<Quests, Long> {
    private final Function1<Quests.Quest, Unit> onQuestSelected;

    public QuestsController(Function1<? super Quests.Quest, Unit> onQuestSelected) {
        this.onQuestSelected = (Function1<Quests.Quest, Unit>) onQuestSelected;
    }

    private static void handleQuestClick(QuestsController controller, Quests.Quest quest, View view) {
        controller.onQuestSelected.invoke(quest);
    }

    /**
     * Looks up a drawable named "ic_quest_" plus data in the app package. getIdentifier returns 0
     * when none exists, and that becomes null: data "a" yields the id of ic_quest_a, or null if
     * there is none.
     */
    private final Integer getIcon(String data) {
        int identifier = GameApp.Companion.getInstance().getApplicationContext().getResources()
                .getIdentifier("ic_quest_".concat(data), "drawable",
                        GameApp.Companion.getInstance().getApplicationContext().getPackageName());
        Integer icon = identifier;
        if (identifier != 0) {
            return icon;
        }
        return null;
    }

    /** Called by the quest model's click listener. */
    public static void questClicked(QuestsController controller, Quests.Quest quest, View view) {
        handleQuestClick(controller, quest, view);
    }

    @Override
    public void buildModels(Quests quests, Long selectedQuestKey) {
        // Null data or a null quest list builds no rows.
        if (quests == null) {
            return;
        }
        Iterable<Quests.Quest> questList = quests.getQuests();
        if (questList == null) {
            return;
        }
        int i = 0;
        for (Quests.Quest quest : questList) {
            int i2 = i + 1;
            // Negative only after counting past Integer.MAX_VALUE quests; the loop then throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            QuestItemModel questModel = new QuestItemModel();
            questModel.title = "";
            boolean selected = true;
            questModel.showDivider = true;
            questModel.id(quest.getId());
            String title = quest.getTitle();
            questModel.title = title;
            Integer icon = getIcon(quest.getGroup());
            questModel.iconResId = icon;
            boolean finished = quest.isFinished();
            questModel.showBadge = finished;
            List<Quests.Quest> all = quests.getQuests();
            // Only the last quest drops the divider.
            boolean showDivider = i != all.size() - 1;
            questModel.showDivider = showDivider;
            long id = quest.getId();
            // A null selectedQuestKey selects nothing; otherwise only quests whose id equals the
            // key get the solid background.
            if (selectedQuestKey == null || selectedQuestKey.longValue() != id) {
                selected = false;
            }
            questModel.useSolidBackground = selected;
            QuestClickHandler clickHandler = new QuestClickHandler(this, quest);
            questModel.clickListener = clickHandler;
            add(questModel);
            i = i2;
        }
    }
}
