package air.com.soldelin.staemme.auth.fragments;

import unnamed.do3;
import unnamed.f31;
import unnamed.tp1;

/**
 * Asks the fragment for its store on every call instead of caching it, so the account view model
 * is tied to this fragment and not the activity.
 */
public final class ViewModelStoreProvider extends tp1 implements f31 {
    public final FragmentProvider fragmentProvider;

    public ViewModelStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object b() {
        do3 viewModelStore = this.fragmentProvider.fragment.o();
        return viewModelStore;
    }
}
