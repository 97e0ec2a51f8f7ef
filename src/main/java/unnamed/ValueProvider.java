package unnamed;

/** Stands for a provider of one value (javax.inject.Provider-like get()), usable where kotlin's Function0 is wanted. */
public interface ValueProvider<T> extends javax.inject.Provider<T>, kotlin.jvm.functions.Function0<T> {
    @Override
    default T invoke() { return get(); }
}
