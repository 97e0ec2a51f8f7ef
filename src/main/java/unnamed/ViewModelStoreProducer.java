/*
 * Supplies the ViewModelStore of the fragment held by the OwnerProvider each time invoke is
 * called, as the store source for a lazy view model.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProducer extends AbstractLambda implements Function0 {
    public final OwnerProvider ownerProvider;

    public ViewModelStoreProducer(OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.ownerProvider.fragment.getViewModelStore();
        return store;
    }
}
