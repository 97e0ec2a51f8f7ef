/*
 * A subclass of LazyViewModel that adds nothing. It passes the view-model class and the producers
 * of the store and factory straight up, so every lookup and caching rule is LazyViewModel's.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Stands for androidx.lifecycle.ViewModelLazy (a final class, so this delegates to one). */
public class ViewModelDelegate<VM extends ViewModel> extends LazyViewModel<VM> {
    public ViewModelDelegate(KClass<VM> viewModelClass, Function0<? extends ViewModelStore> storeProducer,
                             Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        super(viewModelClass, storeProducer, factoryProducer);
    }
}
