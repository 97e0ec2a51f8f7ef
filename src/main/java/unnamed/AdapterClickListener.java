/*
 * Sends clicks on views inside RecyclerView rows to a ClickHandler. findClickedItem climbs from
 * the clicked view to its RecyclerView and takes the containing ModelViewHolder. It then packs
 * that holder's model, its position and its bound object into a ClickedItem, which onClick
 * forwards. Long clicks are resolved the same way but never consumed. Two listeners are equal
 * exactly when their handlers are equal.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterClickListener<T extends ItemModel<?>, V> implements View.OnClickListener, View.OnLongClickListener {
    public final ClickHandler<T, V> adapter;

    public AdapterClickListener(ClickHandler<T, V> clickHandler) {
        this.adapter = clickHandler;
    }

    /**
     * Returns null when there is no RecyclerView, no ModelViewHolder, or when holder.e() gives -1.
     * Only the missing-holder cases file a failure report.
     */
    public static ClickedItem findClickedItem(View view) {
        final RecyclerView adapterView = ViewParents.findRecyclerView(view);
        final ModelViewHolder holder;
        if (adapterView != null) {
            RecyclerView.ViewHolder holderInfo = adapterView.findContainingViewHolder(view);
            holder = (holderInfo instanceof ModelViewHolder) ? (ModelViewHolder) holderInfo : null;
        } else {
            holder  = null;
        }

        if (holder != null) {
            int position = holder.e();
            if (position == -1) return null;

            // throw null raises a NullPointerException, so a NestedHolder payload aborts the
            // lookup.
            if (holder.boundObject() instanceof NestedHolder) throw null;
            // Runs before reading holder.model.
            holder.assertBound();
            ItemModel<?> item = holder.model;
            return new ClickedItem(item, position, holder.boundObject());
        }

        CrashlyticsAnalyticsListener.fail("Could not find RecyclerView holder for clicked view");
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdapterClickListener)) return false;

        AdapterClickListener<?, ?> that = (AdapterClickListener<?, ?>) other;
        return this.adapter.equals(that.adapter);
    }

    @Override
    public int hashCode() {
        // Built from the handler's hash alone, matching equals.
        return 31 * adapter.hashCode();
    }

    @Override
    public void onClick(View view) {
        view.getClass();
        ClickedItem clickedItem = findClickedItem(view);
        // An unresolved row means the click is dropped silently.
        if (clickedItem == null) return;
        ((ClickHandler) adapter).onItemClick(clickedItem.item, clickedItem.payload, view, clickedItem.position);
    }

    @Override
    public boolean onLongClick(View view) {
        view.getClass();
        ClickedItem clickedItem = findClickedItem(view);
        if (clickedItem == null) return false;
        CrashlyticsAnalyticsListener.fail("Original long click listener is null");
        return false;
    }

    public static final class ClickedItem {
        public final ItemModel<?> item;
        public final int position;
        public final Object payload;

        public ClickedItem(ItemModel<?> item, int position, Object payload) {
            // A null item throws NullPointerException here, while payload may be null.
            item.getClass();
            this.item = item;
            this.position = position;
            this.payload = payload;
        }
    }
}
