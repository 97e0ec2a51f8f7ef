/*
 * Builds the Epoxy rows for one quest's detail screen. The rows are an info row and a translated
 * "Goals" header, followed by one row per goal. When the quest has non-blank hint text, a
 * translated "Hint" header and a hint row follow. Each rebuild makes fresh models from the quest
 * passed in, so the rows show only that quest. The constructor's callbacks are passed on:
 * onComplete goes to the info row, and onHintClick is reached through HintClickHandler and
 * hintClicked, which forward the quest's hint screen.
 */
package air.com.soldelin.staemme.game.quests;

import air.com.soldelin.staemme.GameApp;

import android.view.View;

import com.airbnb.epoxy.IdUtils;
import com.airbnb.epoxy.TypedEpoxyController;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import unnamed.GoalEpoxyModel;
import unnamed.HeaderEpoxyModel;
import unnamed.HintClickHandler;
import unnamed.HintEpoxyModel;
import unnamed.InfoEpoxyModel;
import unnamed.NumberParser;
import unnamed.ProgressValue;
import unnamed.Quests;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class QuestController extends TypedEpoxyController<Quests.Quest> {
    /**
     * Handed unchanged to the info row; this controller never calls it itself.
     */
    private final Function0<Unit> onComplete;
    private final Function1<String, Unit> onHintClick;

    public QuestController(Function0<Unit> onComplete, Function1<? super String, Unit> onHintClick) {
        this.onComplete = onComplete;
        this.onHintClick = (Function1<String, Unit>) onHintClick;
    }

    /**
     * The view argument is not read. A quest without a hint screen makes the click do nothing, so
     * onHintClick only receives a non-null screen.
     */
    private static void handleHintClick(QuestController controller, Quests.Quest quest, View view) {
        Function1<String, Unit> onHintClick = controller.onHintClick;
        String hintScreen = quest.getHintScreen();
        if (hintScreen == null) {
            return;
        }
        onHintClick.invoke(hintScreen);
    }

    /** Called by the hint model's click listener. */
    public static void hintClicked(QuestController controller, Quests.Quest quest, View view) {
        handleHintClick(controller, quest, view);
    }

    @Override
    public void buildModels(Quests.Quest quest) {
        // A null quest, as before any data is set, yields an empty list.
        if (quest == null) {
            return;
        }
        InfoEpoxyModel infoModel = new InfoEpoxyModel();
        // The defaults keep these string fields set before the quest values arrive. The models are
        // new, so their fields are set before add().
        infoModel.objective = "";
        infoModel.rewardHtml = "";
        infoModel.id("info");
        String objective = quest.getObjective();
        infoModel.objective = objective;
        String rewardHtml = quest.getRewardHTML();
        infoModel.rewardHtml = rewardHtml;
        boolean hasRewards = !quest.getRewards().isEmpty();
        infoModel.hasRewards = hasRewards;
        boolean finished = quest.isFinished();
        infoModel.finished = finished;
        // A finished quest never shows the skip button, even when it could be skipped.
        boolean hasSkipButton = !quest.isFinished() && quest.isCanBeSkipped();
        infoModel.hasSkipButton = hasSkipButton;
        Function0<Unit> onComplete = this.onComplete;
        infoModel.onComplete = onComplete;
        add(infoModel);

        HeaderEpoxyModel goalsHeader = new HeaderEpoxyModel();
        goalsHeader.id("goals");
        String goalsTitle = GameApp.Companion.getInstance().getTranslationsManager().translate("Goals");
        goalsHeader.title = goalsTitle;
        add(goalsHeader);

        int index = 0;
        for (Quests.Quest.Goal goal : quest.getGoals()) {
            int nextIndex = index + 1;
            ProgressValue progressValue = null;
            // index only goes negative after counting past Integer.MAX_VALUE goals; the loop then
            // throws instead of assigning a wrapped id.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            GoalEpoxyModel goalModel = new GoalEpoxyModel();
            goalModel.description = "";
            goalModel.type = "";
            goalModel.showDivider = true;
            // Same id as id("goal", index): 31 * hash("goal") + hash(index)
            long value = index;
            long keyHash = IdUtils.hashString64Bit("goal") * 31L;
            long mixed = value ^ value << 21;
            long mixed2 = mixed ^ mixed >>> 35;
            goalModel.id((mixed2 ^ mixed2 << 4) + keyHash);
            String description = goal.getDescription();
            goalModel.description = description;
            String type = goal.getType();
            goalModel.type = type;
            String goalsCompleted = quest.getGoalsCompleted();
            Integer parsed;
            int completedFlags;
            // goalsCompleted is a number used as a bit set. For example, "5" with a goal flag of 4
            // gives 5 & 4 = 4, so the goal is completed, while flag 2 gives 0, so it is not. A
            // null or unparsable value counts as 0, so then no goal shows as completed.
            if (goalsCompleted != null && (parsed = NumberParser.parseIntOrNull(goalsCompleted)) != null) {
                completedFlags = parsed;
            } else {
                completedFlags = 0;
            }
            boolean completed = (completedFlags & goal.getFlag()) > 0;
            goalModel.completed = completed;
            // Only the last goal drops the divider: with three goals, indexes 0 and 1 keep it and
            // index 2 does not.
            boolean showDivider = index != quest.getGoals().size() - 1;
            goalModel.showDivider = showDivider;
            Quests.Quest.Goal.Progress progress = goal.getProgress();
            // Goals without progress leave a null progress on the model.
            if (progress != null) {
                progressValue = new ProgressValue(progress.getCurrent(), progress.getTotal());
            }
            goalModel.progress = progressValue;
            add(goalModel);
            index = nextIndex;
        }

        String hintText = quest.getHintText();
        // Both hint rows depend on the text alone; the hint image and hint screen are not checked
        // here.
        if (hintText != null && !StringsKt.isBlank(hintText)) {
            HeaderEpoxyModel hintHeader = new HeaderEpoxyModel();
            hintHeader.id("hint_label");
            String hintTitle = GameApp.Companion.getInstance().getTranslationsManager().translate("Hint");
            hintHeader.title = hintTitle;
            add(hintHeader);

            HintEpoxyModel hintModel = new HintEpoxyModel();
            hintModel.imageUrl = "";
            hintModel.text = "";
            hintModel.id("hint");
            // The image URL joins the game server's base URL and the quest's hint image with a
            // single slash.
            String imageUrl = GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl() + "/" + quest.getHintImage();
            hintModel.imageUrl = imageUrl;
            String text = quest.getHintText();
            hintModel.text = text;
            // The handler keeps this controller and the quest, so a click reaches hintClicked for
            // the quest the row was built from.
            HintClickHandler clickHandler = new HintClickHandler(this, quest);
            hintModel.clickListener = clickHandler;
            add(hintModel);
        }
    }
}
