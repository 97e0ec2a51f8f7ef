/*
 * Pull-to-refresh listener for the reports screen that asks the reports view model to reload using
 * the current world session's id.
 */
package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;


import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


/**
 * The reports list's pull-to-refresh. (Two library lambdas merged into this class - the
 * heartbeat component factory and a scheduled-task cancel - are the libraries' own and stay there.)
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener
{

    /**
     * Held as Object but always cast to ReportsFragment in onRefresh.
     */
    public final Object target;

    public RefreshHandler(final Object target)
    {
        this.target = target;
    }

    @Override
    public void onRefresh()
    {

        // Fails with ClassCastException if the target is not a ReportsFragment.
        final ReportsFragment fragment = (ReportsFragment)this.target;
        // Reads the live state's current value without observing it.
        final GameVM.State value = fragment.getVillageViewModel().getStateLive().getValue();
        // Each link from state to account, world session and session id may be null. If any one
        // is, the refresh does nothing and no request is made.
        if (value != null) {
            final Account accountManager = value.getAccount();
            if (accountManager != null) {
                final ReportsViewModel reportsViewModel = fragment.getReportsViewModel();
                final AuthResponse.WorldSession worldSession = accountManager.worldSession;
                if (worldSession != null) {
                    final String sid = worldSession.getSid();
                    if (sid != null) {
                        // The session id is passed so the view model can make an authenticated
                        // reports request.
                        reportsViewModel.refreshReports(sid);
                    }
                }
            }
        }
    }
}
