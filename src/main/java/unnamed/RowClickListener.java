package unnamed;

import air.com.soldelin.common.response.recruitment.RecruitmentQueueItem;

import android.view.View;

/**
 * "Cancel" of a recruitment order: the row's cancel callback gets the order id and its refund share.
 */
public final class RowClickListener implements View.OnClickListener {
    public final RecruitmentQueueRow row;
    public final RecruitmentQueueItem item;

    public RowClickListener(RecruitmentQueueRow row, RecruitmentQueueItem item) {
        this.row = row;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (row.onCountFormatted != null && item.getId() != null) {
            row.onCountFormatted.invoke(item.getId(), item.getCancelResourceRefundPercentage());
        }
    }
}
