package unnamed;

import androidx.navigation.NavController;

import air.com.soldelin.staemme.game.reports.ReportsNavFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.VillageGameFragment;

import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * One Runnable for three jobs chosen by caseId. The target must have the type that case casts to,
 * or run throws ClassCastException.
 */
public final class SwitchRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public SwitchRunnable(int i, Object obj) {
        caseId = i;
        target = obj;
    }

    @Override
    public final void run() {
        int caseId2 = caseId;
        Object target2 = target;
        switch (caseId2) {
            case 0:
                ((PendingAction) target2).perform();
                return;
            case 1:
                List fragments = ((ReportsNavFragment) target2).getChildFragmentManager().getFragments();
                // Throws NullPointerException at once if the fragment list is null.
                fragments.getClass();
                Object fragment = CollectionsKt.getOrNull(fragments, 1);
                NavHostFragment navHostFragment = null;
                // Only a NavHostFragment at index 1 is used; anything else leaves navigation
                // untouched.
                if (fragment instanceof NavHostFragment) {
                    navHostFragment = (NavHostFragment) fragment;
                }
                if (navHostFragment != null) {
                    NavController navController = navHostFragment.getNavController();
                    navController.popBackStack(navController.getGraph().getStartDestination(), false);
                }
                return;
            // Every caseId other than 0 and 1 lands here.
            default:
                ((GameVM) ((VillageGameFragment) target2).gameViewModel.getValue()).open(ScreenArgs.OverviewArgs.Entry.INSTANCE);
                return;
        }
    }
}
