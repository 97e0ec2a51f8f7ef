/*
 * Click handler that turns on the report view model's edit flag. It copies the current state,
 * keeping the report, rename flag and id, and sets the fourth field true.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportVM;

import android.view.View;

/**
 * kind 1: the report screen's edit button switches to the rename form.
 */
public final class EditClickListener implements View.OnClickListener {
    public final int kind;
    public final ReportFragment target;

    public EditClickListener(int kind, ReportFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ReportVM viewModel = target.getReportsListViewModel();
        ReportVM.State state = viewModel.getState();
        // This handler only ever sets the flag to true, so a second click while editing changes
        // nothing.
        viewModel.setState(state.copy(state.report, state.reportRenamed, state.reportId, true));
    }
}
