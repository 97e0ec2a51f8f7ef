/*
 * Routes a view click to one of six actions, chosen by the integer given at construction, and
 * casts the stored target to the type that action needs. Each instance must pair a selector with a
 * matching target, or onClick throws ClassCastException. Selectors 0 and 1 hand off to static
 * click handlers, 2 reloads the selected mail, 3 opens a contacts picker, 4 refreshes the web
 * view, and any other value pops the navigation back stack.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.fragments.SelectMarketFragment;
import air.com.soldelin.staemme.game.account.AboutController;
import air.com.soldelin.staemme.game.account.AccountController;
import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;
import air.com.soldelin.staemme.game.reports.ForwardReportFragment;
import air.com.soldelin.staemme.game.village.GameNavFragment;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;

public final class ClickActionListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public ClickActionListener(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.selector) {
            case 0:
                AboutController.onLibrariesClick((AboutController) obj, view);
                return;
            case 1:
                AccountController.handleAboutClick((AccountController) obj, view);
                return;
            case 2:
                DetailMailFragment detailMailFragment = (DetailMailFragment) obj;
                // The pending-reload flag is cleared first. The mail is loaded only when both the
                // state and its selected mail are present; otherwise the click does nothing more.
                detailMailFragment.getPlayerModel().reloadPending = false;
                MailVM.MailState mailState = detailMailFragment.getPlayerModel().stateEvents.getValue();
                if (mailState != null) {
                    MailInfo mailInfo = mailState.selectedMail;
                    if (mailInfo != null) {
                        detailMailFragment.loadMail(mailInfo.mailId);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                NavController findNavController = NavHostFragment.findNavController((ForwardReportFragment) obj);
                // The bundle asks the contacts screen for tribe contacts with multi-select
                // allowed, and marks that it was opened from a report.
                findNavController.navigate(R.id.action_forwardReportFragment_to_playerContactsFragment2, BundleKt.bundleOf(new Pair("key_player_contact_type", "tribe"), new Pair("key_player_contact_single_select_mode", Boolean.FALSE), new Pair("from_report", Boolean.TRUE)));
                return;
            case 4:
                GameNavFragment gameNavFragment = (GameNavFragment) obj;
                gameNavFragment.getWebController().refresh();
                return;
            // Any selector outside 0 to 4, negatives included, lands here, so the target must then
            // be a SelectMarketFragment.
            default:
                NavHostFragment.findNavController((SelectMarketFragment) obj).popBackStack();
                return;
        }
    }
}
