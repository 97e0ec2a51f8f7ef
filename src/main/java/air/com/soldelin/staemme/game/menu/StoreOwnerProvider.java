/*
 * On each invoke, returns the view model store of the fragment held by the wrapped
 * FragmentProvider, so MenuNavFragment's menu view model is scoped to that fragment rather than
 * its activity.
 */
package air.com.soldelin.staemme.game.menu;

import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class StoreOwnerProvider extends Lambda implements Function0 {

    public final FragmentProvider provider;

    public StoreOwnerProvider(FragmentProvider provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.provider.fragment.getViewModelStore();
        // getClass throws at once if the store is null.
        store.getClass();
        return store;
    }
    
}
