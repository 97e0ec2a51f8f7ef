/*
 * Callbacks for an item being checked or selected at a position.
 */
package unnamed;

public interface SelectionListener {
    void onItemChecked(Item item, int position, boolean checked);
    void onItemSelected(Item item, int position);
}
