package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View types 1 and 2 map to the first and second delegate managers of holderFactories.
 */
public final class ViewTypeAdapter extends ItemListAdapter<ListItem> {
    public DelegatePair holderFactories;

    @Override
    public final int getItemViewType(int position) {
        DelegatePair delegates = this.holderFactories;
        ListItem item = (ListItem) this.items.get(position);
        // getClass only throws if holderFactories is null.
        delegates.getClass();
        return item.getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.e0 holder, int position) {
        AbstractItemDelegatesManager abstractItemDelegatesManager;
        DelegatePair delegates = this.holderFactories;
        ListItem item = (ListItem) this.items.get(position);
        delegates.getClass();
        // Binding dispatches on the holder's stored view type, not on the item at this position.
        int itemViewType = holder.f;
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                abstractItemDelegatesManager = delegates.second;
            } else {
                // Types other than 1 and 2 have no manager here, and the call below then throws
                // NullPointerException.
                abstractItemDelegatesManager = null;
            }
        } else {
            abstractItemDelegatesManager = delegates.first;
        }
        abstractItemDelegatesManager.onBindViewHolder(item, position, holder);
    }

    @Override
    public final RecyclerView.e0 onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractItemDelegatesManager adapterDelegate;
        DelegatePair delegates = this.holderFactories;
        if (viewType != 1) {
            if (viewType == 2) {
                adapterDelegate = delegates.second;
            } else {
                delegates.getClass();
                adapterDelegate = null;
            }
        } else {
            adapterDelegate = delegates.first;
        }
        return adapterDelegate.onCreateViewHolder(parent);
    }
}
