package unnamed;

import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportsFragment;

import android.content.DialogInterface;

/**
 * "Delete report" in the report screen's confirmation: deletes the shown report; the reports list
 * then selects its neighbour.
 */
public final class DeleteReportListener implements DialogInterface.OnClickListener {
    public final ReportFragment fragment;

    public DeleteReportListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String sid = ReportsFragment.sidOf(fragment.getVillageViewModel());
        String reportId = fragment.getReportsListViewModel().getState().reportId;
        if (sid != null && reportId != null) {
            fragment.getReportsViewModel().removeReport(sid, reportId);
        }
        dialog.dismiss();
    }
}
