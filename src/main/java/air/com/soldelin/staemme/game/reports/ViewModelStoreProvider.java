/*
 * Supplies the fragment's own view model store to a ViewModelLazy, looking it up on each call so
 * the store is read only when the view model is first requested.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final FragmentProvider fragmentProvider;

    public ViewModelStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.fragmentProvider.fragment.getViewModelStore();
        // Throws at once if the fragment returned no store.
        viewModelStore.getClass();
        return viewModelStore;
    }
}
