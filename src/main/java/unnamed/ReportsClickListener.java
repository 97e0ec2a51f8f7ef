/*
 * Click listener shared by the report screens, where the action code picks the behaviour. Code 0
 * opens the player contacts picker from the forward-report screen with the address book, and 2
 * opens the same picker with the friends list. Any other code closes the reports screen by
 * removing its owning navigation fragment with custom animations. Each branch casts the fragment
 * to the type it needs, so the code and fragment given at construction must agree.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.reports.ForwardReportFragment;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsNavFragment;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;

public final class ReportsClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    /**
     * action must be 0 or 2 with a ForwardReportFragment, or any other value with a
     * ReportsFragment. A mismatch fails with ClassCastException on click.
     */
    public ReportsClickListener(int i, Fragment baseFragment) {
        this.action = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;

        Fragment baseFragment = this.fragment;

        switch (i) {
            case 0:
                // The arguments are contact type address_book, single-select mode off and
                // from_report true. They go to the navigation action as a Bundle.
                NavController controller = NavHostFragment.findNavController((ForwardReportFragment) baseFragment);
                Pair[] tuplePairArr = new Pair[3];
                tuplePairArr[0] = new Pair<>("key_player_contact_type", "address_book");
                tuplePairArr[1] = new Pair<>("key_player_contact_single_select_mode", Boolean.FALSE);
                tuplePairArr[2] = new Pair<>("from_report", Boolean.TRUE);
                controller.navigate(R.id.action_forwardReportFragment_to_playerContactsFragment2, BundleKt.bundleOf(tuplePairArr));
                return;
            case 2: {
                // Friends: same as the address book, with the friends list.
                NavController friendsController = NavHostFragment.findNavController((ForwardReportFragment) baseFragment);
                friendsController.navigate(R.id.action_forwardReportFragment_to_playerContactsFragment2, BundleKt.bundleOf(new Pair[]{
                        new Pair<>("key_player_contact_type", "friends"),
                        new Pair<>("key_player_contact_single_select_mode", Boolean.FALSE),
                        new Pair<>("from_report", Boolean.TRUE)}));
                return;
            }
            // Also reached for 1 or any unknown code. A fragment with no activity does nothing.
            default:
                Fragment reportsFragment = (ReportsFragment) baseFragment;
                FragmentActivity baseActivity = reportsFragment.getActivity();
                if (baseActivity != null) {
                    FragmentManager fm = baseActivity.getSupportFragmentManager();
                    if (fm != null) {
                        // Enter and exit use slide_in_up and slide_out_down. The pop animations
                        // are 0, meaning none.
                        FragmentTransaction beginTransaction = fm.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                        // Removes the fragment returned by ReportsNavFragment.ownerOf for this
                        // ReportsFragment, not the ReportsFragment itself. commit schedules the
                        // removal rather than running it at once.
                        beginTransaction.remove(ReportsNavFragment.ownerOf(reportsFragment));
                        beginTransaction.commit();
                    }
                }
                return;
        }
    }

}
