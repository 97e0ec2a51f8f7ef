/*
 * Returns the ViewModelStore of the fragment held by its JoinOwnerProvider, so the JoinViewModel
 * resolved through ViewModelDelegate is kept in that fragment's own store.
 */
package air.com.soldelin.staemme.auth.fragments;

import kotlin.jvm.functions.Function0;
import unnamed.AbstractLambda;
import androidx.lifecycle.ViewModelStore;

import unnamed.ValueProducer;

public final class JoinStoreProvider extends AbstractLambda implements ValueProducer {

    public final JoinOwnerProvider ownerProvider;

    public JoinStoreProvider(JoinOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object produce() {
        ViewModelStore viewModelStore = this.ownerProvider.fragment.getViewModelStore();
        return viewModelStore;
    }
}
