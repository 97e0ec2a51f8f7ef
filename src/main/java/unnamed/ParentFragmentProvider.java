/*
 * Function whose invoke returns the MapSearchFragment it was built with. ViewModelOwnerProvider
 * reads that fragment's view model store through it.
 */
package unnamed;

public final class ParentFragmentProvider extends AbstractLambda implements NoArgFunction {
    public final MapSearchFragment fragment;

    public ParentFragmentProvider(MapSearchFragment mapSearchFragment) {
        super(0);
        this.fragment = mapSearchFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
