package unnamed;

/**
 * Receives a tap on a grid entry: its position and its data.
 */
public interface OnItemClickListener {
    void onItemClick(int position, Object data);
}
