/*
 * A zero-argument Kotlin function that asks its LazyProviderFactory for an owner and returns that
 * owner's ViewModelStore. It is used as the store producer of a ViewModelLazy.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.LazyProviderFactory;

public final class OwnerStoreProvider extends Lambda implements Function0 {
    public final LazyProviderFactory provider;

    public OwnerStoreProvider(LazyProviderFactory storeOwnerProducer) {
        super(0);
        this.provider = storeOwnerProducer;
    }

    @Override
    public final Object invoke() {
        // The cast fails with ClassCastException if the provider yields something that is not a
        // ViewModelStoreOwner.
        ViewModelStore store = ((ViewModelStoreOwner) this.provider.invoke()).getViewModelStore();
        // Kotlin-style null check: calling getClass() on a null store throws NullPointerException
        // here rather than later inside ViewModelLazy.
        store.getClass();
        return store;
    }
}
