package unnamed;

/**
 * Row marker: a separator line below the building queue.
 */
public final class SeparatorItem {
}
