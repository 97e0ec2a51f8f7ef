/*
 * Supplies the view model store for MapSearchFragment's view model lazy. It returns the store of
 * the fragment held by the given provider, so the view model is scoped to that fragment.
 */
package unnamed;

public final class ViewModelOwnerProvider extends AbstractLambda implements NoArgFunction {
    public final ParentFragmentProvider parentFragmentProvider;

    public ViewModelOwnerProvider(ParentFragmentProvider parentFragmentProvider) {
        super(0);
        this.parentFragmentProvider = parentFragmentProvider;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelStore store = parentFragmentProvider.fragment.getViewModelStore();
        return store;
    }
}
