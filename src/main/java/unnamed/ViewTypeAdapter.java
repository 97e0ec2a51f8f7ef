/*
 * An adapter that takes each row's view type from the item itself. It sends view creation and
 * binding to the delegate for that type, held in holderFactories.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View types 1 and 2 map to the village and the search delegates of holderFactories.
 */
public final class ViewTypeAdapter extends ItemListAdapter<ListItem> {
    /**
     * Must be set before the adapter is used, because every method calls into it.
     */
    public ItemFactory holderFactories;

    @Override
    public final int getItemViewType(int position) {
        ItemFactory delegates = this.holderFactories;
        ListItem item = (ListItem) this.items.get(position);
        delegates.getClass();
        // The factory is only null-checked here; the type itself comes from ListItem.getViewType.
        return item.getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemDelegate abstractItemDelegatesManager;
        ItemFactory delegates = this.holderFactories;
        ListItem item = (ListItem) this.items.get(position);
        delegates.getClass();
        int itemViewType = holder.getItemViewType();
        // Uses the holder's own type rather than the item's, so binding goes to the delegate that
        // created this holder.
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                abstractItemDelegatesManager = delegates.searchDelegate;
            } else {
                // Any type other than 1 or 2 leaves no delegate, so items must report one of those
                // two types.
                abstractItemDelegatesManager = null;
            }
        } else {
            abstractItemDelegatesManager = delegates.villageDelegate;
        }
        abstractItemDelegatesManager.onBindViewHolder(item, position, holder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDelegate adapterDelegate;
        ItemFactory delegates = this.holderFactories;
        if (viewType != 1) {
            if (viewType == 2) {
                adapterDelegate = delegates.searchDelegate;
            } else {
                delegates.getClass();
                adapterDelegate = null;
            }
        } else {
            adapterDelegate = delegates.villageDelegate;
        }
        // Chooses the delegate by type in the same way as onBindViewHolder.
        return adapterDelegate.onCreateViewHolder(parent);
    }
}
