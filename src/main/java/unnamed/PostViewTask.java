/*
 * A TimerTask that does no view work itself: each run posts a QueueViewUpdater with the same type,
 * entry, view holder, adapter and two text views to the adapter's mainHandler, so the update runs
 * on that handler's thread rather than the timer thread.
 */
package unnamed;

import android.widget.TextView;

import java.util.TimerTask;

public final class PostViewTask extends TimerTask {
    public final BuildQueueAdapter adapter;
    public final BuildingQueueEntry entry;
    public final TextView primaryView;
    public final TextView secondaryView;
    public final int type;
    public final BuildQueueAdapter.BuildQueueViewHolder viewHolder;

    public PostViewTask(int type, BuildingQueueEntry entry, BuildQueueAdapter.BuildQueueViewHolder viewHolder, BuildQueueAdapter adapter, TextView primaryView, TextView secondaryView) {
        super();
        this.adapter = adapter;
        this.entry = entry;
        this.type = type;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        BuildQueueAdapter adapter = this.adapter;
        // A fresh updater is built on every run, so a repeating timer posts one per tick.
        adapter.mainHandler.post(new QueueViewUpdater(this.type, this.entry, this.viewHolder, adapter, this.primaryView, this.secondaryView));
    }
}
