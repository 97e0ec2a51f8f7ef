package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;
import air.com.soldelin.staemme.game.village.VillageState;
import air.com.soldelin.staemme.model.AuthResponse;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

/**
 * The target's type depends on which role is used: ReportsFragment for onRefresh, QualifiedType
 * for createComponent, ScheduledFuture for cancel2. Any other type fails with ClassCastException.
 */
public final class RefreshHandler implements ComponentCreator, SwipeRefreshLayout.OnRefreshListener, Callback
{

    public final Object target;

    public RefreshHandler(final Object target)
    {
        this.target = target;
    }

    @Override
    public void onRefresh()
    {

        final ReportsFragment fragment = (ReportsFragment)this.target;
        final VillageState value = fragment.getVillageViewModel().selectedVillage.getValue();
        // The refresh is skipped silently when there is no selected village, account, world
        // session or sid.
        if (value != null) {
            final Account accountManager = value.account;
            if (accountManager != null) {
                final ReportsViewModel reportsViewModel = fragment.getReportsViewModel();
                final AuthResponse.WorldSession worldSession = accountManager.worldSession;
                if (worldSession != null) {
                    final String sid = worldSession.getSid();
                    if (sid != null) {
                        ReportsViewModel.refreshReports(reportsViewModel, sid, 6);
                    }
                }
            }
        }
    }

    @Override
    public Object createComponent( final DependencyContainer container )
    {
        // The target is the qualifier that selects which Executor the tracker gets.
        final QualifiedType qualifier = (QualifiedType)this.target;
        return new HeartbeatTracker(container.get(Context.class), container.get(AppInstance.class).getPersistenceKey(), container.setOf(QualifiedType.of(HeartbeatSink.class)), container.getProvider(UserAgentSource.class), (Executor) container.getQualified(qualifier));
    }

    /**
     * cancel(false) lets a task that has already started run to completion.
     */
    @Override
    public void cancel2(final Event event)
    {

        ((ScheduledFuture)this.target).cancel(false);
    }
}
