/*
 * Zero-argument function that returns the state of the ViewModel held in the store's lazyValue,
 * read fresh on every invoke.
 */
package unnamed;

public final class StateValueSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DataStoreBase<Object> lazyViewModel;

    public StateValueSupplier(DataStoreBase<Object> dataStoreBase) {
        super(0);
        this.lazyViewModel = dataStoreBase;
    }

    @Override
    public final Object invoke() {
        return ((ViewModel) this.lazyViewModel.lazyValue.getValue()).getState();
    }
}
