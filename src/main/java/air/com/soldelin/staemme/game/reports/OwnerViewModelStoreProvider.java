package air.com.soldelin.staemme.game.reports;

import V7.a_2;

import W7.o_2;

import androidx.lifecycle.e0_2;

/**
 * Returns the store of whatever owner the producer yields. The producer is called again on every
 * d() call; here it yields the parent fragment.
 */
public final class OwnerViewModelStoreProvider extends W7.p_2<androidx.lifecycle.d0_2>
        implements a_2<androidx.lifecycle.d0_2> {
    final a_2 parentProvider;

    public OwnerViewModelStoreProvider(a_2 ownerProducer) {
        super(0);
        this.parentProvider = ownerProducer;
    }

    @Override // V7.a_2
    public final androidx.lifecycle.d0_2 d() {
        androidx.lifecycle.d0_2 store = ((e0_2) this.parentProvider.d()).Z();
        o_2.b(store, "ownerProducer().viewModelStore");
        return store;
    }
}
