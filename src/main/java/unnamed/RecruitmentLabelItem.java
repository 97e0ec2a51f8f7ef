/*
 * Epoxy model for a row showing one recruitment label: the holder finds the tv_name TextView in
 * layout_recruitment_label, and bind writes label into it. equals and hashCode add label to the
 * state Epoxy already compares.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import java.util.Objects;

public class RecruitmentLabelItem extends EpoxyModelWithHolder<RecruitmentLabelItem.ViewHolder> {
    public String label;

    @Override
    public final int getDefaultLayout() {
        return R.layout.layout_recruitment_label;
    }

    /**
     * If bindView has not yet set nameView, this throws an uninitialized-property exception; the
     * throw null after it is never reached.
     */
    @Override
    public final void bind(ViewHolder holder) {
        ViewHolder viewHolder = holder;
        viewHolder.getClass();
        TextView textView = viewHolder.nameView;
        if (textView != null) {
            textView.setText(this.label);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("name");
            throw null;
        }
    }

    @Override
    protected final ViewHolder createNewHolder(android.view.ViewParent parent) {
        return new ViewHolder();
    }

    public static final class ViewHolder extends EpoxyHolder {
        public TextView nameView;

        @Override
        public final void bindView(View itemView) {
            itemView.getClass();
            // A layout without tv_name makes getClass throw NullPointerException here rather than
            // later in bind.
            View findViewById = itemView.findViewById(R.id.tv_name);
            findViewById.getClass();
            this.nameView = (TextView) findViewById;
        }
    }

    /** Epoxy re-binds a row only when this differs. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RecruitmentLabelItem) || !super.equals(o)) return false;
        RecruitmentLabelItem m = (RecruitmentLabelItem) o;
        return Objects.equals(label, m.label);
    }

    /**
     * Hashes the same inputs that equals compares, so equal models always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), label);
    }
}
