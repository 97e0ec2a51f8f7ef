package unnamed;

/**
 * An element of the arrays ThrowingHelpers.get makes.
 */
public final class StoredItem {
}
