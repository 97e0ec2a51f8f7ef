package unnamed;

/**
 * A row of a list shown by ViewTypeAdapter; its view type picks the delegate that draws it.
 */
public interface ListItem {
    int getViewType();
}
