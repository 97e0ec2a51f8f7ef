/*
 * Click listener that the kind value routes; every kind reaches the default branch, which acts for
 * a ReportFragment target. It reads the current state from the fragment's report view model and
 * stops quietly unless a loaded detail report is present. It then shows a confirmation dialog
 * whose title and two button labels come from the fragment's translations. Cancel uses a
 * DismissClickListener, and the delete button hands the fragment to DeleteReportListener.
 */
package unnamed;

import air.com.soldelin.common.response.reports.DetailReport;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportVM;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The target is a ReportFragment (the report's delete button).
 */
public final class ClickDispatcher2 implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public ClickDispatcher2(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Kind 0 was a unit-info link (UnitLinkData/ClickHandler, not in the build); no caller
            // uses it.
            default: {
                final ReportFragment reportFragment = (ReportFragment) this.target;
                final ReportVM.State reportState = reportFragment.getReportsListViewModel().stateFlow.getValue();
                // Each of the three checks returns without a dialog: no state yet, no report
                // resource, or a resource that holds no data, such as one still loading.
                if (reportState == null) {
                    return;
                }
                final Resource<DetailReport> report = reportState.report;
                if (report == null) {
                    return;
                }
                if ((DetailReport)report.getData() == null) {
                    return;
                }
                // The dialog is built from the fragment's context, so the fragment must be
                // attached when the click arrives, or requireContext throws.
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(reportFragment.requireContext());
                final String translate = reportFragment.getTranslations().translate("Are you sure you wish to delete this report?");
                alertDialogBuilder.setTitle(translate);
                alertDialogBuilder.setNegativeButton(reportFragment.getTranslations().translate("Cancel"), new DismissClickListener(1));
                alertDialogBuilder.setPositiveButton(reportFragment.getTranslations().translate("Delete report"), new DeleteReportListener(reportFragment));
                alertDialogBuilder.create().show();
                break;
            }
        }
    }
}
