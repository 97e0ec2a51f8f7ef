/*
 * Handles taps on a previous button for two screens, chosen by kind. Kind 0 casts target to
 * ReportFragment and selects the report that the loaded detail names as its previous. Any other
 * kind casts target to ReportsFragment and reloads the list one page back. If target is not the
 * class that kind implies, onClick throws ClassCastException.
 */
package unnamed;

import air.com.soldelin.common.response.reports.DetailReport;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportVM;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * "Previous" button. kind 0: the report screen opens the previous report; kind 7: the reports list
 * loads the previous page.
 */
public final class PrevPageClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    public PrevPageClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched, so every other kind, not just 7, takes the list branch.
        switch (kind) {
            case 0: {
                ReportFragment fragment = (ReportFragment) target;
                ReportVM.State state = fragment.getReportsListViewModel().getState();
                // getData is null until the detail has loaded, and then the tap does nothing.
                DetailReport report = state.report.getData();
                // A previous id of 0 means there is none.
                if (report != null && report.getPrevious() > 0) {
                    // The id goes as a string: a previous id of 1042 selects "1042".
                    fragment.getReportsViewModel().selectReport(String.valueOf(report.getPrevious()));
                }
                return;
            }
            default: {
                ReportsFragment fragment = (ReportsFragment) target;
                String sid = ReportsFragment.sidOf(fragment.getVillageViewModel());
                ReportsViewModel viewModel = fragment.getReportsViewModel();
                // Pages count from 1, so page 1 has no previous page, and nothing loads without a
                // sid; on page 3 the call loads page 2.
                if (sid != null && viewModel.state.currentPage > 1) {
                    viewModel.loadReports(viewModel.state.currentPage - 1, sid, false);
                }
            }
        }
    }
}
