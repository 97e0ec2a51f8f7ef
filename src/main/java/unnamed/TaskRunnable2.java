/*
 * Dispatches on an action code to one of three jobs on its target. Action 0 executes a pending
 * scheduler task, 1 makes an androidx.profileinstaller call with the Context and a new
 * ProfileInstallExecutor, and any other code refreshes a village fragment's game view model.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.VillageGameFragment;

import android.content.Context;

public final class TaskRunnable2 implements Runnable {
    public final int action;
    public final Object target;

    /**
     * The target must have the type its action expects, or run fails with ClassCastException.
     */
    public TaskRunnable2(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((TaskScheduler.PendingTask) obj).execute();
                break;
            case 1:
                androidx.profileinstaller.c.b((Context) obj, new ProfileInstallExecutor(), androidx.profileinstaller.c.a, false);
                break;
            default:
                VillageGameFragment villageGameFragment = (VillageGameFragment) obj;
                // The refresh is skipped if the fragment is no longer added, so a late run does
                // not touch a detached fragment.
                if (villageGameFragment.isAdded()) {
                    ((GameVM) villageGameFragment.gameViewModel.getValue()).refresh();
                    break;
                }
                break;
        }
    }

    /**
     * Same as action 0 with the given task; the settings argument is not stored.
     */
    public TaskRunnable2(TaskScheduler.PendingTask pendingTask, SessionSettings sessionSettings) {
        this.action = 0;
        this.target = pendingTask;
    }
}
