/*
 * Resolves a ViewModelStore lazily: each invoke calls the owner producer, casts its result to
 * ViewModelStoreOwner and returns that owner's store. View models created through it therefore
 * live in that owner's store rather than in the calling fragment's.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;




public final class OwnerViewModelStoreProvider extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStore>
        implements Function0<androidx.lifecycle.ViewModelStore> {
    final Function0 parentProvider;

    public OwnerViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.parentProvider = ownerProducer;
    }

    @Override 
    public final androidx.lifecycle.ViewModelStore invoke() {
        androidx.lifecycle.ViewModelStore store = ((ViewModelStoreOwner) this.parentProvider.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
