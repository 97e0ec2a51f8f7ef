package unnamed;

/**
 * Hands out the fragment itself as the ViewModelStore owner.
 */
public final class OwnerProvider extends AbstractLambda implements Function0 {
    public final BuildingTextOwner fragment;

    public OwnerProvider(BuildingTextOwner fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
