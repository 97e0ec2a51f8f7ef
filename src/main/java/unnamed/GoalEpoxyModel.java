/*
 * Binds one quest goal row from public fields set before binding: the description is rendered as
 * legacy HTML, with an empty string when null; progress shows as "current/total" only when
 * present; two flags toggle the completion mark and the divider. Equality covers every field,
 * including type, which bind does not display.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import java.util.Objects;

/**
 * One goal of a quest (layout item_quest_goal): description, progress "current/total" when the
 * goal has one, a mark when completed and a divider.
 */
public class GoalEpoxyModel extends EpoxyModel<View> {
    public String description;
    public String type;
    public boolean completed;
    public boolean showDivider;
    public ProgressValue progress;

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_quest_goal;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_description)).setText(
                this.description != null ? Html.fromHtml(this.description, Html.FROM_HTML_MODE_LEGACY) : "");
        TextView progressView = view.findViewById(air.com.soldelin.staemme.R.id.tv_progress);
        // With progress current 3 and total 5 the text reads "3/5"; without progress the view is
        // GONE, so the row collapses instead of leaving a blank line.
        if (this.progress != null) {
            progressView.setText(this.progress.current + "/" + this.progress.total);
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
        // INVISIBLE, not GONE, keeps the mark's space in the layout whether the goal is done or
        // not.
        view.findViewById(air.com.soldelin.staemme.R.id.iv_completed).setVisibility(this.completed ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(air.com.soldelin.staemme.R.id.divider).setVisibility(this.showDivider ? View.VISIBLE : View.GONE);
    }

    /** Epoxy re-binds a row only when this differs. */
    @Override
    public boolean equals(Object o) {
        // super.equals also compares the base model's own state, so two goals with equal fields
        // but different base state still differ.
        if (!(o instanceof GoalEpoxyModel) || !super.equals(o)) return false;
        GoalEpoxyModel m = (GoalEpoxyModel) o;
        return Objects.equals(description, m.description) && Objects.equals(type, m.type)
                && completed == m.completed && showDivider == m.showDivider && Objects.equals(progress, m.progress);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal models always hash alike.
        return Objects.hash(super.hashCode(), description, type, completed, showDivider, progress);
    }
}
