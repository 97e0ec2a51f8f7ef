/*
 * Maps the row view to its adapter position and takes the Epoxy model at that position from a copy
 * of the controller's models. It then asks the reports view model to remove that report under the
 * current session id. Nothing is removed when the session id is null or the model there is not a
 * ReportModel.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.ReportsFragment;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * kind 1: the reports list's delete action on a swiped row removes that row's report.
 */
public final class InterceptCallback extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final ReportsFragment target;

    public InterceptCallback(int kind, ReportsFragment target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(View row) {
        String sid = ReportsFragment.sidOf(target.getVillageViewModel());
        // A row that is no longer in the adapter gives NO_POSITION (-1), so getOrNull returns null
        // and no report is removed.
        int position = target.binding.rv.getChildAdapterPosition(row);
        List<EpoxyModel<?>> models = target.getController().getAdapter().getCopyOfModels();
        Object model = CollectionsKt.getOrNull(models, position);
        if (sid != null && model instanceof ReportModel) {
            ReportModel report = (ReportModel) model;
            target.getReportsViewModel().removeReport(sid, report.reportId);
        }
        return Unit.INSTANCE;
    }
}
