/*
 * Creates and binds view holders for items of type T; recycling is a no-op unless overridden.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDelegate<T> {
    void onBindViewHolder(T item, int position, RecyclerView.ViewHolder holder);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    default void onViewRecycled(RecyclerView.ViewHolder holder) {
    }
}
