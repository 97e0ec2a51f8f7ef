/*
 * Callback contract that receives an int index and a selected hq0.d value.
 */
package unnamed;

public interface IndexedSelectionListener {
    void setIndex(int index);

    void onSelected(hq0.d selection);
}
