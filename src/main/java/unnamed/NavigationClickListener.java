/*
 * Click listener whose type selects a navigation action. Types 0 and 2 pop the back stack, 1 opens
 * mail groups only when the mail fragment allows it, 3 resets the world repository and then pops,
 * and any other type does nothing.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.JoinToWorldFragment;
import air.com.soldelin.staemme.auth.fragments.SelectWorldFragment;
import air.com.soldelin.staemme.game.account.AboutFragment;
import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast according to type, so it must match the fragment class that its branch expects.
     */
    public final androidx.fragment.app.Fragment target;

    public NavigationClickListener(int i, androidx.fragment.app.Fragment baseFragment) {
        this.type = i;
        this.target = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NavHostFragment.findNavController((AboutFragment) this.target).popBackStack();
                return;
            case 1:
                DetailMailFragment detailMailFragment = (DetailMailFragment) this.target;
                // When groups cannot be opened, the click is ignored without feedback.
                if (detailMailFragment.canOpenMailGroups()) {
                    detailMailFragment.openMailGroups();
                    return;
                }
                return;
            case 2:
                NavHostFragment.findNavController((JoinToWorldFragment) this.target).popBackStack();
                return;
            case 3:
                SelectWorldFragment selectWorldFragment = (SelectWorldFragment) this.target;
                // The shared repository is reset before leaving, so the previous screen starts
                // from a reset state.
                WorldRepository.Companion.getInstance().reset();
                NavHostFragment.findNavController(selectWorldFragment).popBackStack();
                return;
            // (Kind 4, the friends tab of the second mail compose screen, is left out with that screen.)
            default:
                return;
        }
    }
}
