package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Stands for androidx.lifecycle.ViewModelLazy. */
public final class ao3<VM extends ViewModel> extends LazyViewModel<VM> {
    public ao3(KClass<VM> viewModelClass, Function0<? extends ViewModelStore> storeProducer, Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        super(viewModelClass, storeProducer, factoryProducer);
    }
}
