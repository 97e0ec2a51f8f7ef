package air.com.soldelin.staemme.auth.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;


/**
 * Supplies the fragment's view model store, so the join view model is scoped to this fragment.
 */
public final class JoinStoreProvider extends Lambda implements Function0 {

    public final JoinOwnerProvider ownerProvider;

    public JoinStoreProvider(JoinOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.ownerProvider.fragment.getViewModelStore();
        return viewModelStore;
    }
}
