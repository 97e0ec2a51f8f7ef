package unnamed;

/** Name under which the code holds a javax.inject.Provider; adds no members. */
public interface ProviderWrapper<T> extends javax.inject.Provider<T> {
}
