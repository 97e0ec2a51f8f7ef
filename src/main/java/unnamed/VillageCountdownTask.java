/*
 * Ticker task that rewrites the level label of each VillageBuildingWidget in the state's building
 * map. A widget whose parsed time is exactly 1 counts as finished and is notified. The first
 * finished widget in a run also schedules one delayed fragment refresh.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.VillageGameFragment;

public final class VillageCountdownTask extends Ticker.Task {
    public final ChurchBuildingsState state;

    public VillageCountdownTask(ChurchBuildingsState churchBuildingsState) {
        this.state = churchBuildingsState;
    }

    @Override
    public final void run() {
        Iterable<VillageBuilding> all = this.state.buildings.values();
        all.getClass();
        ChurchBuildingsState churchBuildingsState = this.state;
        // the fragment refresh is scheduled only once per run, for the first finished countdown
        boolean interruptQueue = false;
        for (VillageBuilding buildingItem : all) {
            VillageBuildingWidget churchItem = null;
            // Entries of other VillageBuilding types are skipped.
            if (buildingItem instanceof VillageBuildingWidget) {
                churchItem = (VillageBuildingWidget) buildingItem;
            } else {
                churchItem = null;
            }
            if (churchItem != null) {
                boolean showQueued = churchBuildingsState.showQueued;
                String time = churchItem.data.getTime();
                // A null or unparsable time gives null, which never counts as finished.
                Integer timeInt = time != null ? NumberParser.parseIntOrNull(time) : null;
                boolean isFinished = timeInt != null && timeInt.intValue() == 1;
                churchItem.showQueued = showQueued;
                // The queued part is appended only when showQueued is on and more than zero levels
                // are queued; otherwise an empty string is appended.
                String level = new StringBuilder().append(churchItem.data.getCurrentLevel()).append((!churchItem.showQueued || churchItem.data.getQueuedLevels() <= 0) ? "" : MessageBuilder2.concat(churchItem.data.getQueuedLevels(), " +")).append(churchItem.levelSuffix()).append(churchItem.timeSuffix(1)).toString();
                churchItem.levelLabel.setText(level);
                if (isFinished) {
                    churchItem.onCountdownFinished();
                }
                if (isFinished && !interruptQueue) {
                    VillageGameFragment fragment = churchBuildingsState.owner.fragment;
                    // With no fragment, nothing is posted, but the flag is still set, so later
                    // finished widgets in this run schedule nothing either.
                    if (fragment != null) {
                        // The refresh runs on the fragment's main handler after 1000 ms.
                        fragment.mainHandler.postDelayed(new TaskRunnable2(2, fragment), 1000);
                    }
                    interruptQueue = true;
                }
            }
        }
    }
}
