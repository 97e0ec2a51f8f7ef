// Stands for com.google.firebase.inject.Deferred (Handler = Deferred.DeferredHandler, given a LazyProvider).
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public interface DeferredValue<T> extends Deferred<T> {
    interface Handler<T> extends Deferred.DeferredHandler<T> {
        void handle(LazyProvider<T> provider);

        /**
         * Adapts the SDK's Provider to a LazyProvider through a method reference, so implementers
         * write only the LazyProvider overload. Each get on it goes to the original provider.
         */
        @Override
        default void handle(Provider<T> provider) { handle((LazyProvider<T>) provider::get); }
    }
}
