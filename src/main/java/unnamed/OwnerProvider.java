/*
 * Zero-argument producer that returns the fragment it was built with; StoreViewModelProvider reads
 * that fragment to reach its ViewModelStore.
 */
package unnamed;

public final class OwnerProvider extends AbstractLambda implements Producer
{
    public final androidx.fragment.app.Fragment fragment;

    public OwnerProvider(androidx.fragment.app.Fragment fragment)
    {
        super(0);

        this.fragment = fragment;
        return;
    }

    @Override
    public final Object invoke()
    {
        androidx.fragment.app.Fragment fragment = this.fragment;

        return fragment;
    }
}
