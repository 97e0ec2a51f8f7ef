package unnamed;

/**
 * Subtype of javax.inject.Provider that adds no members.
 */
public interface ValueSource<T> extends javax.inject.Provider<T> {}
