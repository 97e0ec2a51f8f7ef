/*
 * Epoxy model for a quest's top detail card. bind fills the objective and reward views from HTML
 * and gets both button labels from the app's translation manager on every bind. Each button's
 * visibility follows its own flag. equals and hashCode decide when Epoxy re-binds, and they
 * compare every text and flag.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.Objects;

/**
 * The top card of a quest's details (layout item_quest_info): objective, rewards (HTML) and the
 * complete button (a finished quest) or the skip button (an unfinished quest that can be skipped).
 * Both buttons run onComplete.
 */
public class InfoEpoxyModel extends EpoxyModel<View> {
    public String objective;
    public String rewardHtml;
    /**
     * hasRewards only toggles the reward view's visibility, and rewardHtml is still written into
     * the view when it is false.
     */
    public boolean hasRewards;
    public boolean finished;
    public boolean hasSkipButton;
    public Function0<Unit> onComplete;

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_quest_info;
    }

    @Override
    public void bind(View view) {
        // The labels are translated again at each bind and are not stored in the model.
        TranslationManager translations = GameApp.Companion.getInstance().getTranslationsManager();
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_objective)).setText(
                this.objective != null ? Html.fromHtml(this.objective, Html.FROM_HTML_MODE_LEGACY) : "");
        TextView rewardView = view.findViewById(air.com.soldelin.staemme.R.id.tv_reward);
        rewardView.setVisibility(this.hasRewards ? View.VISIBLE : View.GONE);
        rewardView.setText(this.rewardHtml != null ? Html.fromHtml(this.rewardHtml, Html.FROM_HTML_MODE_LEGACY) : "");
        TextView completeButton = view.findViewById(air.com.soldelin.staemme.R.id.btn_complete);
        completeButton.setText(translations.translate("Complete quest"));
        // The complete and skip buttons have separate flags, so both show when finished and
        // hasSkipButton are both true, and neither shows when both are false.
        completeButton.setVisibility(this.finished ? View.VISIBLE : View.GONE);
        // onComplete is read when the click happens, not when the row is bound, so it has to be
        // set before either visible button is tapped.
        completeButton.setOnClickListener(v -> this.onComplete.invoke());
        TextView skipButton = view.findViewById(air.com.soldelin.staemme.R.id.btn_skip);
        skipButton.setText(translations.translate("Skip quest"));
        skipButton.setVisibility(this.hasSkipButton ? View.VISIBLE : View.GONE);
        skipButton.setOnClickListener(v -> this.onComplete.invoke());
    }

    /** Epoxy re-binds a row only when this differs; callbacks count only by whether they are set. */
    @Override
    public boolean equals(Object o) {
        // The base model's equality check runs first, so models that differ in Epoxy's own fields,
        // such as the id, are unequal before any field here is compared.
        if (!(o instanceof InfoEpoxyModel) || !super.equals(o)) return false;
        InfoEpoxyModel m = (InfoEpoxyModel) o;
        // Two models that differ only in which onComplete lambda they hold are equal, so swapping
        // the callback alone does not re-bind the row.
        return Objects.equals(objective, m.objective) && Objects.equals(rewardHtml, m.rewardHtml)
                && hasRewards == m.hasRewards && finished == m.finished && hasSkipButton == m.hasSkipButton
                && (onComplete == null) == (m.onComplete == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with onComplete reduced to a boolean, so
        // equal models hash alike.
        return Objects.hash(super.hashCode(), objective, rewardHtml, hasRewards, finished, hasSkipButton, onComplete != null);
    }
}
