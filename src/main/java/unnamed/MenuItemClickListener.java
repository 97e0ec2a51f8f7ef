package unnamed;

import android.view.View;

/**
 * Tap on a menu grid entry: hands the entry and its position to the page's item listener.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuItem item;
    public final MenuAdapter adapter;
    public final MenuAdapter.MenuViewHolder holder;

    public MenuItemClickListener(MenuItem item, MenuAdapter adapter, MenuAdapter.MenuViewHolder holder) {
        this.item = item;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.primaryStore.onItemClick(this.holder.getAdapterPosition(), this.item);
    }
}
