/*
 * Supplies a view-model factory on demand by reading the fragment's navigatorFactory field at call
 * time, so it must run only after that field is set. kind is stored but never read here.
 */
package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 1: the map screen's injected view-model factory, for its lazy MapNavViewModel.
 */
public final class ViewModelFactoryProducer implements Function0<ViewModelProvider.Factory> {
    public final int kind;
    public final MapNavFragment fragment;

    public ViewModelFactoryProducer(int kind, MapNavFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        NavigatorFactory factory = fragment.navigatorFactory;
        if (factory == null) {
            // An unset field throws UninitializedPropertyAccessException naming navigatorFactory;
            // the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("navigatorFactory");
            throw null;
        }
        // NavigatorFactory is returned as a ViewModelProvider.Factory, so it must implement that
        // interface.
        return factory;
    }
}
