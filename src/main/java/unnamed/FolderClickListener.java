package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportsFragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Folder button: opens the folder picker. kind 1 (report screen): the pick moves the shown report
 * (argument "report"); kind 3 (reports list): the pick selects the folder to list.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    public FolderClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Bundle args = new Bundle();
        if (kind == 1) {
            String reportId = ((ReportFragment) target).getReportsListViewModel().getState().reportId;
            // Nothing to move before a report is loaded.
            if (reportId == null) {
                return;
            }
            args.putString("report", reportId);
        } else {
            ReportsFragment fragment = (ReportsFragment) target;
            fragment.getClass();
        }
        NavHostFragment.findNavController(target).navigate(R.id.selectFolderFragment, args);
    }
}
