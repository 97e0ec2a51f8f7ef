/*
 * Delete button handler that removes the report currently selected in the reports view model,
 * using the session id read from the village view model.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;

import android.view.View;

/**
 * kind 0: the reports list's remove button deletes the selected report.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final int kind;
    public final ReportsFragment target;

    public RemoveClickListener(int kind, ReportsFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        String sid = ReportsFragment.sidOf(target.getVillageViewModel());
        ReportsViewModel viewModel = target.getReportsViewModel();
        String selected = viewModel.state.selectedReport;
        // Without a session id or a selected report, the click does nothing and no message is
        // shown.
        if (sid != null && selected != null) {
            viewModel.removeReport(sid, selected);
        }
    }
}
