package air.com.soldelin.staemme.auth.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;


/**
 * Supplies the fragment's view model store, so the registration view model is scoped to this
 * fragment.
 */
public final class RegistrationStoreProvider extends Lambda implements Function0 {

    public final RegistrationOwnerProvider ownerProvider;

    public RegistrationStoreProvider(RegistrationOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.ownerProvider.fragment.getViewModelStore();
        return viewModelStore;
    }
}
