/*
 * Supplies a ViewModelStore on demand. Each invoke asks the wrapped provider for an object, casts
 * it to ViewModelStoreOwner and returns that owner's store, so a ViewModelLazy looks the store up
 * only when the view model is first read.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.FragmentValueProvider;

public final class SelectCategoryFragment$StoreProvider extends Lambda implements Function0 {
    public final FragmentValueProvider provider;

    public SelectCategoryFragment$StoreProvider(FragmentValueProvider provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.provider.provide()).getViewModelStore();
        return store;
    }
}
