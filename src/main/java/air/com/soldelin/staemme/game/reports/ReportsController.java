/*
 * Turns a list of reports, a folder-filter flag and the selected report's ID into one Epoxy
 * ReportModel per report. Epoxy calls the untyped buildModels with its three data values, which
 * casts them and delegates to the typed overload. Each model gets parsed status and indicator
 * numbers, icon resources from GameTaskHelper, the shared swipe callback and a click listener
 * built around its report. The select callback passed to the constructor is reached through
 * onReportClick, which hands it the clicked report.
 */
package air.com.soldelin.staemme.game.reports;

import kotlin.Unit;

import air.com.soldelin.staemme.R;

import android.view.View;

import com.airbnb.epoxy.Typed3EpoxyController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import unnamed.GameTaskHelper;
import unnamed.ReportClickListener2;
import unnamed.ReportItem;
import unnamed.ReportModel;

public final class ReportsController extends Typed3EpoxyController {
    private final Function1<View, Unit> swipeView;
    private final Function1<ReportItem, Unit> selectReport;

    public ReportsController(Function1<? super View, Unit> swipe, Function1<? super ReportItem, Unit> select) {
        super();
        // getClass() makes a null callback fail at construction rather than at the first swipe or
        // click.
        swipe.getClass();
        select.getClass();
        this.swipeView = (Function1<View, Unit>) swipe;
        this.selectReport = (Function1<ReportItem, Unit>) select;
    }

    /**
     * Static so it can be called with the controller and report as arguments; the view argument is
     * not used.
     */
    public static void onReportClick(ReportsController controller, ReportItem report, View view) {
        controller.selectReport.invoke(report);
    }

    public void buildModels(List<ReportItem> data, boolean isFolderFilterApplied, String selectedReportId) {
        // A null list adds no models, so the list shows empty.
        if (data != null) {
            for (ReportItem report : data) {
                ReportModel model = new ReportModel();
                model.title = "";
                model.subtitle = "";
                model.status = -1;
                // Using the report ID as the Epoxy model ID lets Epoxy match rows across rebuilds,
                // so IDs should be unique within one list.
                model.id(report.id);
                model.reportId = report.id;
                String title = report.title;
                model.title = title;
                String subtitle = report.subtitle;
                model.subtitle = subtitle;
                // Status text becomes an int, with 0 when it is null or not a number: "3" gives 3,
                // "x" gives 0; this replaces the -1 set just above.
                Integer parsedStatus = report.status != null ? StringsKt.toIntOrNull(report.status) : null;
                int statusValue = parsedStatus != null ? parsedStatus.intValue() : 0;
                model.status = statusValue;
                Integer parsedIndicator = report.indicator != null ? StringsKt.toIntOrNull(report.indicator) : null;
                // Indicator text is parsed the same way, so a missing or unparsable indicator is
                // passed to GameTaskHelper as 0.
                Integer reportIndicator = GameTaskHelper.getReportIndicatorRes(parsedIndicator != null ? parsedIndicator : 0);
                model.indicatorRes = reportIndicator;
                String haul = report.haul;
                // Unlike status and indicator, a missing or unparsable haul reaches GameTaskHelper
                // as null, not 0.
                Integer haulIndicator = GameTaskHelper.getHaulIndicatorRes(haul != null ? StringsKt.toIntOrNull(haul) : null);
                model.haulRes = haulIndicator;
                Integer parsedForwardCount = report.forwardCount;
                int forwardCount = 0;
                Integer forwardedIcon = null;
                if (parsedForwardCount != null) {
                    forwardCount = parsedForwardCount;
                }
                // Only a positive forward count shows the forwarded icon: 2 gives the icon, while
                // 0, a negative count or null leaves forwardedRes null.
                if (forwardCount > 0) {
                    forwardedIcon = R.drawable.ic_report_forwarded_indicator;
                }
                model.forwardedRes = forwardedIcon;
                model.folderFilterApplied = isFolderFilterApplied;
                Function1<View, Unit> onClick = this.swipeView;
                model.swipeView = onClick;
                // report.id is dereferenced here, so each item needs a non-null ID; a null
                // selectedReportId marks no row selected.
                boolean equals = report.id.equals(selectedReportId);
                model.selected = equals;
                ReportClickListener2 listener = new ReportClickListener2(this, report);
                model.clickListener = listener;
                add(model);
            }
        }
    }

    @Override
    public void buildModels(Object data, Object isFolderFilterApplied, Object selectedReportId) {
        buildModels((List) data, ((Boolean) isFolderFilterApplied).booleanValue(), (String) selectedReportId);
    }
}
