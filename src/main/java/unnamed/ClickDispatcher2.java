package unnamed;

import air.com.soldelin.common.response.recruitment.Unit;
import air.com.soldelin.common.response.reports.DetailReport;
import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportVM;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * kind 0 expects a UnitLinkData target; any other kind expects a ReportFragment.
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
            case 0: {
                final UnitLinkData unitLinkData = (UnitLinkData) this.target;
                final ClickHandler clickHandler = unitLinkData.clickHandler;
                // Nothing happens without a handler, a unit, or a unit id.
                if (clickHandler != null) {
                    final String url = GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl();
                    final Unit unit = unitLinkData.unit;
                    String id;
                    if (unit != null) {
                        id = unit.getId();
                    }
                    else {
                        id = null;
                    }
                    if (id != null) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(url);
                        sb.append("/game.php?screen=unit_info&unit=");
                        sb.append(id);
                        clickHandler.handle(sb.toString());
                    }
                }
                break;
            }
            default: {
                final ReportFragment reportFragment = (ReportFragment) this.target;
                final ReportVM.State reportState = reportFragment.getReportsListViewModel().stateFlow.getValue();
                // The delete dialog opens only when a report with data is loaded; otherwise the
                // click is ignored.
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
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(reportFragment.requireContext());
                final String translate = reportFragment.getTranslations().translate("Are you sure you wish to delete this report?");
                alertDialogBuilder.setTitle(translate);
                // Cancel uses DismissClickListener(1). Delete hands this fragment to
                // DeleteReportListener.
                alertDialogBuilder.setNegativeButton(reportFragment.getTranslations().translate("Cancel"), new DismissClickListener(1));
                alertDialogBuilder.setPositiveButton(reportFragment.getTranslations().translate("Delete report"), new DeleteReportListener(reportFragment));
                alertDialogBuilder.create().show();
                break;
            }
        }
    }
}
