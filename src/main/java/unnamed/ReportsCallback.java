package unnamed;

import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsNavFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on a report row opens that report (through the reports tab, which shows it beside the
 * list on tablets and as its own screen on phones).
 */
public final class ReportsCallback extends Lambda<Unit> implements Function1<ReportItem, Unit> {
    public final ReportsFragment fragment;

    public ReportsCallback(ReportsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(ReportItem report) {
        ReportsNavFragment navFragment = (ReportsNavFragment) ReportsNavFragment.ownerOf(fragment);
        navFragment.openReport(report.id);
        return Unit.INSTANCE;
    }
}
