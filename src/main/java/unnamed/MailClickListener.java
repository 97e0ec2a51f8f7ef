package unnamed;

/**
 * Told when a list row is tapped: its position and its item.
 */
public interface MailClickListener {
    void onItemClick(int position, Object item);
}
