package air.com.soldelin.staemme.auth.fragments;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Asks the fragment for its store on every call instead of caching it, so the account view model
 * is tied to this fragment and not the activity.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final FragmentProvider fragmentProvider;

    public ViewModelStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.fragmentProvider.fragment.getViewModelStore();
        return viewModelStore;
    }
}
