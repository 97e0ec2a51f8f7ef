/*
 * A zero-argument Kotlin function that returns the ViewModelStore of the fragment held by its
 * FragmentHolder. It reads the store on each invoke, and ViewModelLazy uses it as the store
 * producer.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class StoreSupplier extends Lambda implements Function0 {
    public final FragmentHolder holder;

    public StoreSupplier(FragmentHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.holder.fragment.getViewModelStore();
        // Throws NullPointerException at once if the fragment returned a null store.
        store.getClass();
        return store;
    }
}
