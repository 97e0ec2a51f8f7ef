package unnamed;

import air.com.soldelin.staemme.game.reports.ReportsFragment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The reports list's row action: opens the row's delete area, as a swipe would.
 */
public final class ReportsProvider extends Lambda<Unit> implements Function1<View, Unit> {
    public final ReportsFragment fragment;

    public ReportsProvider(ReportsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View row) {
        fragment.binding.rv.setAllowSwipe(true);
        fragment.swipeHelper.simulateSwipe(row);
        return Unit.INSTANCE;
    }
}
