package air.com.soldelin.staemme.auth.fragments;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Asks the fragment for its store on every call instead of caching it, so the view model is
 * kept and cleared with this fragment, not with the activity. The fragment comes from a
 * FragmentProvider or, for the forgotten-password screen, a FragmentHolder.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final FragmentProvider fragmentProvider;
    public final FragmentHolder holder;

    public ViewModelStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
        this.holder = null;
    }

    public ViewModelStoreProvider(FragmentHolder h) {
        super(0);
        this.fragmentProvider = null;
        this.holder = h;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.fragmentProvider != null
                ? this.fragmentProvider.fragment.getViewModelStore()
                : this.holder.fragment.getViewModelStore();
        return viewModelStore;
    }
}
