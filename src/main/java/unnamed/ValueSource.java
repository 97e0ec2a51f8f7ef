package unnamed;

/**
 * Subtype of DependencyProvider that adds no members.
 */
public interface ValueSource<T> extends DependencyProvider<T> {}
