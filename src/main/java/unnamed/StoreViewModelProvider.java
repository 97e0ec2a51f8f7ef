/*
 * Supplies the ViewModelStore of the fragment held by the given OwnerProvider, so models created
 * with it follow that fragment's store; getClass rejects a null store.
 */
package unnamed;

public final class StoreViewModelProvider extends AbstractLambda implements Producer
{
    public final OwnerProvider ownerProvider;

    public StoreViewModelProvider(OwnerProvider provider)
    {
        super(0);

        ownerProvider = provider;
        return;
    }

    @Override
    public final Object invoke()
    {
        androidx.lifecycle.ViewModelStore store = ownerProvider.fragment.getViewModelStore();
        store.getClass();

        return store;
    }
}
