/*
 * Click listener that passes its stored reports controller and report item, together with the
 * clicked view, to the controller's static onReportClick.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.ReportsController;

import android.view.View;

public final class ReportClickListener2 implements View.OnClickListener {
    public final ReportsController controller;
    public final ReportItem item;

    public ReportClickListener2(ReportsController reportsController, ReportItem reportItem) {
        this.controller = reportsController;
        this.item = reportItem;
    }

    @Override
    public final void onClick(View view) {
        ReportsController.onReportClick(this.controller, this.item, view);
    }
}
