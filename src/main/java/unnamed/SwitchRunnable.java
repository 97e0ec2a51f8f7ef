package unnamed;

import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.VillageGameFragment;

/**
 * One Runnable for two jobs chosen by caseId. The target must have the type that case casts to,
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
            // Case 0 ran a PendingAction (not in the build); no caller uses it.
            case 1:
                // The same job as ActionRunnable's reports case: one piece of logic.
                new ActionRunnable(2, target2).run();
                return;
            // Every caseId other than 1 lands here.
            default:
                ((GameVM) ((VillageGameFragment) target2).gameViewModel.getValue()).openNativeScreen(NativeVillageFragment.ScreenArgs.OverviewArgs.INSTANCE);
                return;
        }
    }
}
