package unnamed;

/**
 * The map search list's delegates: villages (view type 1) and the other rows (view type 2).
 */
public final class ItemFactory {
    public ItemDelegate villageDelegate;
    public ItemDelegate searchDelegate;
}
