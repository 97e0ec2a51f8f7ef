package unnamed;

/**
 * Row marker: the headquarters header, shown first when the main building is buildable.
 */
public final class MainHeaderItem {
    public final boolean show;

    public MainHeaderItem(boolean show) {
        this.show = show;
    }
}
