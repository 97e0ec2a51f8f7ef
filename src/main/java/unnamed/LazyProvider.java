// Stands for com.google.firebase.inject.Provider.
package unnamed;

public interface LazyProvider<T> extends com.google.firebase.inject.Provider<T> {
}
