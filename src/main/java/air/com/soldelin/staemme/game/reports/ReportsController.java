package air.com.soldelin.staemme.game.reports;

import air.com.soldelin.staemme.R;

import android.view.View;

import com.airbnb.epoxy.Typed3EpoxyController;

import java.util.List;

import unnamed.ClickHandler;
import unnamed.GameTaskHelper;
import unnamed.NumberParser;
import unnamed.ReportClickListener2;
import unnamed.ReportItem;
import unnamed.ReportModel;
import unnamed.Unit2;

/**
 * Builds one row per report from the list, the folder filter flag and the selected report id; a
 * null list builds no rows.
 */
public final class ReportsController extends Typed3EpoxyController {
    private final ClickHandler<View, Unit2> swipeView;
    private final ClickHandler<ReportItem, Unit2> selectReport;

    /**
     * Both handlers are null-checked first, so a missing one fails at construction instead of on
     * the first click.
     */
    public ReportsController(ClickHandler<? super View, Unit2> swipe, ClickHandler<? super ReportItem, Unit2> select) {
        swipe.getClass();
        select.getClass();
        super();
        this.swipeView = (ClickHandler<View, Unit2>) swipe;
        this.selectReport = (ClickHandler<ReportItem, Unit2>) select;
    }

    public static void onReportClick(ReportsController controller, ReportItem report, View view) {
        controller.selectReport.invoke(report);
    }

    public void buildModels(List<ReportItem> data, boolean isFolderFilterApplied, String selectedReportId) {
        if (data != null) {
            for (ReportItem report : data) {
                ReportModel model = new ReportModel();
                model.title = "";
                model.subtitle = "";
                // These are defaults only. Status -1 is always replaced below, with 0 when the
                // report status does not parse.
                model.status = -1;
                // The model id is the report id. Epoxy needs distinct model ids, so duplicate
                // report ids in one list are not allowed.
                model.id(report.id);
                String title = report.title;
                // onMutation() before each field write lets Epoxy reject changes to a model that
                // has already been added.
                model.onMutation();
                model.title = title;
                String subtitle = report.subtitle;
                model.onMutation();
                model.subtitle = subtitle;
                Integer parsedStatus = NumberParser.parseIntOrNull(report.status);
                int statusValue = parsedStatus != null ? parsedStatus.intValue() : 0;
                model.onMutation();
                model.status = statusValue;
                Integer reportIndicator = GameTaskHelper.getReportIndicatorRes(report.indicator);
                model.onMutation();
                model.indicatorRes = reportIndicator;
                String haul = report.haul;
                // A null haul passes null, not a parsed value, to getHaulIndicatorRes.
                Integer haulIndicator = GameTaskHelper.getHaulIndicatorRes(haul != null ? NumberParser.parseIntOrNull(haul) : null);
                model.onMutation();
                model.haulRes = haulIndicator;
                Integer parsedForwardCount = NumberParser.parseIntOrNull(report.forwardCount);
                int forwardCount = 0;
                Integer forwardedIcon = null;
                if (parsedForwardCount != null) {
                    forwardCount = parsedForwardCount;
                }
                // The forwarded icon shows only when the count parses to more than zero. Example:
                // "3" shows it; "0", "-1", "abc" or null show none.
                if (forwardCount > 0) {
                    forwardedIcon = R.drawable.ic_report_forwarded_indicator;
                }
                model.onMutation();
                model.forwardedRes = forwardedIcon;
                model.onMutation();
                model.folderFilterApplied = isFolderFilterApplied;
                ClickHandler<View, Unit2> onClick = this.swipeView;
                model.onMutation();
                model.swipeView = onClick;
                // report.id must be non-null. A null selectedReportId selects no row.
                boolean equals = report.id.equals(selectedReportId);
                model.onMutation();
                model.selected = equals;
                ReportClickListener2 listener = new ReportClickListener2(this, report);
                model.onMutation();
                model.clickListener = listener;
                add(model);
            }
        }
    }

    @Override
    public void buildModels(Object data, Object isFolderFilterApplied, Object selectedReportId) {
        // Entry point called with untyped data; unboxing the flag throws NullPointerException if
        // it is null.
        buildModels((List) data, ((Boolean) isFolderFilterApplied).booleanValue(), (String) selectedReportId);
    }
}
