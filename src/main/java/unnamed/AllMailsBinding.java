/*
 * Holds the all-mails screen's views for the fragment; the top and bottom bars come as nested
 * bindings, so their views are reached one level down.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.InterceptableTouchRV;

import android.widget.LinearLayout;

/**
 * Views of frg_all_mails, built by AllMailsFragment.onCreateView.
 */
public final class AllMailsBinding {
    public final LinearLayout root;
    public final MailsBottomBarBinding layoutAllMailsBottomBar;
    public final MailsTopBarBinding layoutAllMailsTopBar;
    public final ProgressViewHolder layoutProgress;
    /**
     * The mail list uses the reports package's InterceptableTouchRV type rather than a plain view.
     */
    public final InterceptableTouchRV rcvAllMails;

    public AllMailsBinding(LinearLayout root, MailsBottomBarBinding layoutAllMailsBottomBar, MailsTopBarBinding layoutAllMailsTopBar,
            ProgressViewHolder layoutProgress, InterceptableTouchRV rcvAllMails) {
        this.root = root;
        this.layoutAllMailsBottomBar = layoutAllMailsBottomBar;
        this.layoutAllMailsTopBar = layoutAllMailsTopBar;
        this.layoutProgress = layoutProgress;
        this.rcvAllMails = rcvAllMails;
    }
}
