/*
 * Moves a list or detail screen on by one step when tapped. The kind set at construction decides
 * which fragment the target is cast to and what the tap does. Kind 0 raises the mail view model's
 * page index and then fetches. Kind 1 follows the current report's next id. Any other kind asks
 * the reports view model for the page after its current one.
 */
package unnamed;

import air.com.soldelin.common.response.reports.DetailReport;
import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportVM;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * "Next" button. kind 0: the mail list fetches the next page; kind 1: the report screen opens the
 * next report; kind 3: the reports list loads the next page.
 */
public final class NextPageClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. It must match target's fragment type, because each branch casts
     * target without checking and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Fragment target;

    public NextPageClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MailVM viewModel = ((AllMailsFragment) target).getPlayerModel();
                // The index is raised before fetchAllMails is called, for example from 2 to 3.
                viewModel.pageIndex = viewModel.pageIndex + 1;
                viewModel.fetchAllMails();
                return;
            }
            case 1: {
                ReportFragment fragment = (ReportFragment) target;
                ReportVM.State state = fragment.getReportsListViewModel().getState();
                // getData is null while no report is held, and then the tap does nothing.
                DetailReport report = state.report.getData();
                // A next id of 0 means there is none.
                if (report != null && report.getNext() > 0) {
                    fragment.getReportsViewModel().selectReport(String.valueOf(report.getNext()));
                }
                return;
            }
            default: {
                ReportsFragment fragment = (ReportsFragment) target;
                String sid = ReportsFragment.sidOf(fragment.getVillageViewModel());
                ReportsViewModel viewModel = fragment.getReportsViewModel();
                // With no sid no request is made. Otherwise the page asked for is currentPage plus
                // one, for example 4 after 3, and the last argument is false.
                if (sid != null) {
                    viewModel.loadReports(viewModel.state.currentPage + 1, sid, false);
                }
            }
        }
    }
}
