/*
 * Epoxy row with two translated buttons, Recruit and Decommission. The button of the current queue
 * action is disabled, and the other one runs onChangeType. type, translationsManager and
 * onChangeType must be set before bind, and the Holder finds the buttons in bindView. equals and
 * hashCode compare the type by value, but the manager and the callback only by whether they are
 * set.
 */
package models;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;

import android.view.View;
import android.widget.Button;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.functions.Function0;

import unnamed.TranslationManager;
import java.util.Objects;

/**
 * Recruit / decommission switch at the top of the recruitment list (premium only); the current type's
 * button is disabled, the other one switches.
 */
public class TypeSelectorModel extends EpoxyModelWithHolder<TypeSelectorModel.Holder> {
    private RecruitmentController.QueueAction type;
    private TranslationManager translationsManager;
    private Function0<kotlin.Unit> onChangeType;

    public void setType(RecruitmentController.QueueAction type) {
        this.type = type;
    }

    public void setTranslationsManager(TranslationManager translationsManager) {
        this.translationsManager = translationsManager;
    }

    public void setOnChangeType(Function0<kotlin.Unit> onChangeType) {
        this.onChangeType = onChangeType;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_recruitment_type;
    }

    @Override
    protected Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        holder.construct.setText(translationsManager.translate("Recruit"));
        holder.demolish.setText(translationsManager.translate("Decommission"));
        // Any type other than DEMOLISH, null included, counts as recruiting. For example, a null
        // type disables Recruit and enables Decommission.
        boolean construct = type != RecruitmentController.QueueAction.DEMOLISH;
        holder.construct.setEnabled(!construct);
        holder.demolish.setEnabled(construct);
        // One shared listener serves both buttons and passes no target type, so the callback alone
        // decides the new type; only the enabled button can be clicked.
        View.OnClickListener change = view -> onChangeType.invoke();
        holder.construct.setOnClickListener(change);
        holder.demolish.setOnClickListener(change);
    }

    public static final class Holder extends EpoxyHolder {
        Button construct;
        Button demolish;

        @Override
        protected void bindView(View itemView) {
            construct = itemView.findViewById(R.id.btn_construct);
            demolish = itemView.findViewById(R.id.btn_demolish);
        }
    }

    /** Epoxy re-binds a row only when this differs; callbacks count only by whether they are set. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypeSelectorModel) || !super.equals(o)) return false;
        TypeSelectorModel m = (TypeSelectorModel) o;
        // A change of type makes the models unequal and triggers a rebind that swaps which button
        // is enabled; a new callback alone does not.
        return type == m.type && (translationsManager == null) == (m.translationsManager == null)
                && (onChangeType == null) == (m.onChangeType == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), type, translationsManager != null, onChangeType != null);
    }
}
