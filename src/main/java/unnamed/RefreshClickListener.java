package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;
import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.reports.ReportsFragment;

import android.view.View;

/**
 * Refresh button. kind 0: the mail list fetches its page again; kind 1: the map's rotation button
 * switches the offset mode; kind 2: the reports list reloads its page.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RefreshClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((AllMailsFragment) target).getPlayerModel().fetchAllMails();
                return;
            case 2: {
                ReportsFragment fragment = (ReportsFragment) target;
                String sid = ReportsFragment.sidOf(fragment.getVillageViewModel());
                if (sid != null) {
                    fragment.getReportsViewModel().refreshReports(sid);
                }
                return;
            }
            case 1: {
                // The map's rotation button switches the offset mode.
                MapScreen presenter = ((MapNavFragment) target).mapPresenter;
                if (presenter != null) {
                    presenter.toggleOffsetMode();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("RefreshClickListener kind " + kind);
        }
    }
}
