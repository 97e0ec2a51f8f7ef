package unnamed;

public final class StateValueSupplier extends kotlin.jvm.internal.Lambda implements f31 {
    public final DataStoreBase<Object> lazyViewModel;

    public StateValueSupplier(DataStoreBase<Object> dataStoreBase) {
        super(0);
        this.lazyViewModel = dataStoreBase;
    }

    @Override
    public final Object b() {
        return ((ViewModel) this.lazyViewModel.lazyValue.getValue()).getState();
    }
}
