/*
 * Click listener that opens the forward-report screen for the report currently selected in the
 * fragment's reports view model, passing that report's id as a navigation argument.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;

public final class ReportClickListener implements View.OnClickListener {
    @NonNull
    public final ReportFragment fragment;

    public ReportClickListener(@NonNull ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        final ReportFragment fragment = this.fragment;
        final NavController controller = NavHostFragment.findNavController(fragment);

        final ReportsViewModel.State state = fragment.getReportsViewModel().stateFlow.getValue();
        // Nothing happens when the state is null or no report is selected, so a click with no
        // selection is ignored.
        if (state != null) {
            @Nullable final String reportId = state.selectedReport;
            if (reportId != null) {
                // The id is passed under the "report_id" key of the argument bundle.
                controller.navigate(
                    R.id.action_reportFragment_to_forwardReportFragment,
                    BundleKt.bundleOf(new Pair<>("report_id", reportId))
                );
            }
        }
    }
}
