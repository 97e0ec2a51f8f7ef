package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.reports.ForwardReportFragment;
import air.com.soldelin.staemme.game.reports.ReportsFragment;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

/**
 * action selects the behaviour. The fragment's type must match it, or the casts below throw
 * ClassCastException.
 */
public final class ReportsClickListener implements View.OnClickListener {
    public final int action;
    public final BaseFragment fragment;

    public ReportsClickListener(int i, BaseFragment baseFragment) {
        this.action = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;

        BaseFragment baseFragment = this.fragment;

        switch (i) {
            case 0:
                // Opens contacts from the address book in multi-select mode, flagged as coming
                // from a report.
                NavController controller = NavHostFragment.findNavController((ForwardReportFragment) baseFragment);
                Tuples.TuplePair[] tuplePairArr = new Tuples.TuplePair[3];
                tuplePairArr[0] = new Tuples.TuplePair<>("key_player_contact_type", "address_book");
                tuplePairArr[1] = new Tuples.TuplePair<>("key_player_contact_single_select_mode", Boolean.FALSE);
                tuplePairArr[2] = new Tuples.TuplePair<>("from_report", Boolean.TRUE);
                NavigationUtils.navigate(controller, R.id.action_forwardReportFragment_to_playerContactsFragment2, Bundles.of(tuplePairArr), 12);
                return;
            default:
                // Any action other than 0 is taken to be a ReportsFragment.
                BaseFragment reportsFragment = (ReportsFragment) baseFragment;
                BaseActivity baseActivity = reportsFragment.getActivity();
                // Without an activity or a fragment manager, the click does nothing.
                if (baseActivity != null) {
                    FragmentManager fm = baseActivity.getSupportFragmentManager();
                    if (fm != null) {
                        // Slides in upwards and out downwards. The last two animations are 0.
                        FragmentTransaction beginTransaction = StringBuilderUtils.beginTransaction(fm, R.anim.slide_in_up, R.anim.slide_out_down, 0, 0);
                        beginTransaction.k(reportsFragment.getHostFragment().getHostFragment());
                        beginTransaction.g(false);
                    }
                }
                return;
        }
    }

}
