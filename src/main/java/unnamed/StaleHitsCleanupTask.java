/*
 * Periodic task that has the dispatcher's hit store delete stale hits, then purges the
 * dispatcher's stale data.
 */
package unnamed;

import android.database.sqlite.SQLiteException;

/**
 * Deletes stale hits and runs again after 24 hours.
 */
public final class StaleHitsCleanupTask extends PeriodicTask {
    public final AnalyticsDispatcher dispatcher;

    public StaleHitsCleanupTask(AnalyticsDispatcher dispatcher, TaskContext taskContext) {
        super(taskContext);
        this.dispatcher = dispatcher;
    }

    @Override
    public final void runTask() {
        AnalyticsDispatcher dispatcher = this.dispatcher;
        // Only SQLiteException is caught and logged; any other exception escapes and skips the
        // rescheduling below.
        try {
            dispatcher.hitStore.deleteStaleHits();
            dispatcher.purgeStaleData();
        } catch (SQLiteException e) {
            dispatcher.logError("Failed to delete stale hits", e);
        }
        // Runs after a logged SQLite failure too; 24 * 60 * 60 * 1000 = 86,400,000 ms.
        dispatcher.timer.scheduleNext(24 * 60 * 60 * 1000L);
    }
}
