package unnamed;

/**
 * Supplies the fragment itself as the view-model store owner. StoreViewModelProvider reads its
 * fragment field directly.
 */
public final class OwnerProvider extends AbstractLambda implements Producer
{
    public final StoreFragment fragment;

    public OwnerProvider(StoreFragment fragment)
    {
        super(0);

        this.fragment = fragment;
        return;
    }

    @Override
    public final Object invoke()
    {
        StoreFragment fragment = this.fragment;

        return fragment;
    }
}
