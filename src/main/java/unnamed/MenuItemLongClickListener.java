package unnamed;

import android.view.View;

/**
 * Long press on a menu grid entry: lifts it, ready to be dragged to another place (the drag itself
 * is run by the page's ItemTouchHelper).
 */
public final class MenuItemLongClickListener implements View.OnLongClickListener {
    public final MenuItem item;
    public final MenuAdapter adapter;
    public final MenuAdapter.MenuViewHolder holder;

    public MenuItemLongClickListener(MenuItem item, MenuAdapter adapter, MenuAdapter.MenuViewHolder holder) {
        this.item = item;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.onItemSelected();
        return false;
    }
}
