/*
 * Epoxy row for one unit. bind fills the icon, name, costs with build time, stock, an optional
 * error line and the order button from the Unit. The name opens the unit's info URL through
 * onOpenUrl. The button reads the typed count and passes the unit id and that count to onRecruit.
 * unit, type, translationsManager and both callbacks must be set before bind.
 */
package models;

import air.com.soldelin.common.response.recruitment.Unit;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import java.time.Duration;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.DurationFormatter;
import unnamed.ModelUtil;
import unnamed.TranslationManager;
import java.util.Objects;

/**
 * One unit the building can recruit (or decommission): icon, name (opens the unit's info page),
 * costs and time, units in the village, the count to order and the order button.
 */
public class UnitModel extends EpoxyModelWithHolder<UnitModel.Holder> {
    private Unit unit;
    private RecruitmentController.QueueAction type;
    private TranslationManager translationsManager;
    private Function2<String, Integer, kotlin.Unit> onRecruit;
    private Function1<String, kotlin.Unit> onOpenUrl;
    private boolean last;
    private LiveData<GameVM.State> gameState;

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public void setType(RecruitmentController.QueueAction type) {
        this.type = type;
    }

    public void setTranslationsManager(TranslationManager translationsManager) {
        this.translationsManager = translationsManager;
    }

    public void setOnRecruit(Function2<String, Integer, kotlin.Unit> onRecruit) {
        this.onRecruit = onRecruit;
    }

    public void setOnOpenUrl(Function1<String, kotlin.Unit> onOpenUrl) {
        this.onOpenUrl = onOpenUrl;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setGameState(LiveData<GameVM.State> gameState) {
        this.gameState = gameState;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_recruitment_unit;
    }

    @Override
    protected Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        // The icon map is keyed by unit id; when it has no entry, the ImageView is left unchanged.
        Map<String, Integer> icons = ModelUtil.unitIcons.getValue();
        Integer icon = icons.get(unit.getId());
        if (icon != null) {
            holder.icon.setImageResource(icon);
        }
        holder.name.setText(unit.getName());
        // The relative URL is built from the unit id; for example, id u1 gives
        // /game.php?screen=unit_info&unit=u1.
        holder.name.setOnClickListener(view -> onOpenUrl.invoke("/game.php?screen=unit_info&unit=" + unit.getId()));
        // Shown as wood / stone / iron / pop, then two spaces and the build time, which the getter
        // gives in seconds and DurationFormatter formats; 50, 30, 10, 1 and 60 give "50 / 30 / 10
        // / 1  " plus one minute's text.
        holder.costs.setText(unit.getWood() + " / " + unit.getStone() + " / " + unit.getIron() + " / " + unit.getPop()
                + "  " + DurationFormatter.format(Duration.ofSeconds(unit.getBuildTime())));
        // Available over total, for example "12/40".
        holder.available.setText(unit.getAvailable() + "/" + unit.getAllCount());
        holder.error.setText(unit.getError());
        // The error line is visible only when the unit has an error and is GONE otherwise, so it
        // takes no space.
        holder.error.setVisibility(unit.getError() != null ? View.VISIBLE : View.GONE);
        // Only DEMOLISH labels the button Decommission; any other type, null included, labels it
        // Recruit.
        boolean demolish = type == RecruitmentController.QueueAction.DEMOLISH;
        holder.recruit.setText(translationsManager.translate(demolish ? "Decommission" : "Recruit"));
        holder.recruit.setOnClickListener(view -> {
            // The count is read at click time. An empty field counts as 0, and text that is not a
            // whole int makes Integer.parseInt throw NumberFormatException inside the handler.
            String text = holder.count.getText().toString().trim();
            int count = text.isEmpty() ? 0 : Integer.parseInt(text);
            // Zero and negative counts do nothing. After a positive count is passed on, the field
            // is cleared, so a second tap without new input sends nothing.
            if (count > 0) {
                onRecruit.invoke(unit.getId(), count);
                holder.count.setText("");
            }
        });
        // The final row hides its divider; every other row shows it.
        holder.divider.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    public static final class Holder extends EpoxyHolder {
        ImageView icon;
        TextView name;
        TextView costs;
        TextView available;
        TextView error;
        EditText count;
        Button recruit;
        View divider;

        @Override
        protected void bindView(View itemView) {
            icon = itemView.findViewById(R.id.iv);
            name = itemView.findViewById(R.id.tv_name);
            costs = itemView.findViewById(R.id.tv_costs);
            available = itemView.findViewById(R.id.tv_available);
            error = itemView.findViewById(R.id.tv_error);
            count = itemView.findViewById(R.id.et_count);
            recruit = itemView.findViewById(R.id.btn_recruit);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /** Epoxy re-binds a row only when this differs; callbacks count only by whether they are set. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UnitModel) || !super.equals(o)) return false;
        UnitModel m = (UnitModel) o;
        // The unit is compared by its own equals, so new costs, stock or error rebind the row only
        // if Unit.equals covers them; the manager, callbacks and gameState count only by whether
        // they are set.
        return Objects.equals(unit, m.unit) && type == m.type && last == m.last
                && (translationsManager == null) == (m.translationsManager == null)
                && (onRecruit == null) == (m.onRecruit == null) && (onOpenUrl == null) == (m.onOpenUrl == null)
                && (gameState == null) == (m.gameState == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), unit, type, last, translationsManager != null, onRecruit != null, onOpenUrl != null, gameState != null);
    }
}
