/*
 * Click handler that sends a swipe request for its row to the adapter's group selection listener,
 * passing the row position and the item view to swipe.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A group row's remove control: asks the screen to swipe the row open (revealing "Delete").
 */
public final class RemoveGroupClickListener implements View.OnClickListener {
    public final GroupListAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public RemoveGroupClickListener(GroupListAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MailClickListener listener = adapter.groupSelectionListeners;
        // If the adapter has no listener set, the click is ignored.
        if (listener != null) {
            listener.onItemClick(position, new TaskEvent.SwipeEvent(holder.itemView));
        }
    }
}
