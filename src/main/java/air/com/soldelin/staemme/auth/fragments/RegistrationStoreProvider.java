/*
 * Returns the ViewModelStore of the fragment held by its RegistrationOwnerProvider, so the
 * RegistrationViewModel resolved through ViewModelDelegate is kept in that fragment's own store.
 */
package air.com.soldelin.staemme.auth.fragments;

import kotlin.jvm.functions.Function0;
import unnamed.AbstractLambda;
import androidx.lifecycle.ViewModelStore;

import unnamed.ValueProducer;

public final class RegistrationStoreProvider extends AbstractLambda implements ValueProducer {

    public final RegistrationOwnerProvider ownerProvider;

    public RegistrationStoreProvider(RegistrationOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object produce() {
        ViewModelStore viewModelStore = this.ownerProvider.fragment.getViewModelStore();
        return viewModelStore;
    }
}
