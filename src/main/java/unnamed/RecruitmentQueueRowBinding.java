/*
 * Plain holder for the views of one recruitment order row, filled once through the constructor and
 * only read afterwards; it does no view lookup or inflation itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of layout_recruitment_unit_queue (one recruitment order).
 */
public final class RecruitmentQueueRowBinding {
    /**
     * ReorderingObserver hides this button while reordering is on and shows btnDrag only for rows
     * with dragEnabled, so such a row shows neither button.
     */
    public final AppCompatButton btnCancel;
    public final ImageButton btnDrag;
    public final View divider;
    public final SimpleDraweeView icon;
    public final TextView tvDate;
    public final TextView tvTime;
    public final TextView tvUnitName;

    public RecruitmentQueueRowBinding(AppCompatButton btnCancel, ImageButton btnDrag, View divider, SimpleDraweeView icon,
                                      TextView tvDate, TextView tvTime, TextView tvUnitName) {
        this.btnCancel = btnCancel;
        this.btnDrag = btnDrag;
        this.divider = divider;
        this.icon = icon;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvUnitName = tvUnitName;
    }
}
