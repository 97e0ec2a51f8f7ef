/*
 * A zero-argument function that returns the ViewModelStore of the fragment held by the given
 * FragmentProvider. View models requested through it are therefore scoped to that fragment rather
 * than to its activity.
 */
package air.com.soldelin.staemme.game.village.native_screens.recruitment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStore;

/**
 * 提供fragment的VM存储对象
 **/
public final class StoreProvider extends Lambda implements Function0 {
    public final FragmentProvider fragmentProvider;

    public StoreProvider(final FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object invoke() {
        final ViewModelStore store = fragmentProvider.fragment.getViewModelStore();
        return store;
    }
}
