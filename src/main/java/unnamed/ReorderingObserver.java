package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Reordering mode of the recruitment screen: the drag handle replaces the cancel button on the
 * orders that may move.
 */
public final class ReorderingObserver implements Observer<Boolean> {
    public final RecruitmentQueueRow.Holder holder;
    public final RecruitmentQueueRow row;

    public ReorderingObserver(RecruitmentQueueRow.Holder holder, RecruitmentQueueRow row) {
        this.holder = holder;
        this.row = row;
    }

    @Override
    public void onChanged(Boolean reordering) {
        boolean drag = Boolean.TRUE.equals(reordering) && row.dragEnabled;
        holder.getBinding().btnDrag.setVisibility(drag ? View.VISIBLE : View.GONE);
        holder.getBinding().btnCancel.setVisibility(Boolean.TRUE.equals(reordering) ? View.GONE : View.VISIBLE);
    }
}
