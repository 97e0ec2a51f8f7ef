package unnamed;

/**
 * A view holder that shows when it is picked up for dragging and when it is put down.
 */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}
