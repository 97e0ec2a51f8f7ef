/*
 * Epoxy row with two translated buttons that run the mass-recruit and mass-decommission callbacks.
 * All three setters must be called before bind, because bind dereferences the translation manager
 * and the click lambdas call the callbacks without null checks. The Holder looks up both buttons
 * once in bindView, and bind fills them. equals and hashCode decide when Epoxy rebinds the row.
 */
package models;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.Button;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.functions.Function0;

import unnamed.TranslationManager;
import java.util.Objects;

/**
 * Links to the mass recruitment and mass decommission pages (list of all recruiting buildings).
 */
public class MassRecruitModel extends EpoxyModelWithHolder<MassRecruitModel.Holder> {
    private TranslationManager translationsManager;
    private Function0<kotlin.Unit> onMassRecruiting;
    private Function0<kotlin.Unit> onMassDecommission;

    public void setTranslationsManager(TranslationManager translationsManager) {
        this.translationsManager = translationsManager;
    }

    public void setOnMassRecruiting(Function0<kotlin.Unit> onMassRecruiting) {
        this.onMassRecruiting = onMassRecruiting;
    }

    public void setOnMassDecommission(Function0<kotlin.Unit> onMassDecommission) {
        this.onMassDecommission = onMassDecommission;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_recruitment_mass;
    }

    @Override
    protected Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        holder.massRecruit.setText(translationsManager.translate("Mass recruitment"));
        // The listener reads the field when it is clicked, not when it is bound, so a later setter
        // call on this same model changes what the button runs.
        holder.massRecruit.setOnClickListener(view -> onMassRecruiting.invoke());
        holder.massDecommission.setText(translationsManager.translate("Mass decommission"));
        holder.massDecommission.setOnClickListener(view -> onMassDecommission.invoke());
    }

    public static final class Holder extends EpoxyHolder {
        Button massRecruit;
        Button massDecommission;

        @Override
        protected void bindView(View itemView) {
            massRecruit = itemView.findViewById(R.id.btn_mass_recruit);
            massDecommission = itemView.findViewById(R.id.btn_mass_decommission);
        }
    }

    /** Epoxy re-binds a row only when this differs; callbacks count only by whether they are set. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MassRecruitModel) || !super.equals(o)) return false;
        MassRecruitModel m = (MassRecruitModel) o;
        // Only whether each field is null is compared. Two models with different translation
        // managers or callbacks therefore count as equal, and Epoxy may keep the row bound to the
        // earlier model's callbacks.
        return (translationsManager == null) == (m.translationsManager == null)
                && (onMassRecruiting == null) == (m.onMassRecruiting == null)
                && (onMassDecommission == null) == (m.onMassDecommission == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same null flags as equals, so equal models always hash alike.
        return Objects.hash(super.hashCode(), translationsManager != null, onMassRecruiting != null, onMassDecommission != null);
    }
}
