/*
 * Supplies the host activity's ViewModelStore to a fragment's lazily created view models, so any
 * view model created through it lives as long as the activity and is shared with other fragments
 * of that activity. Each invoke calls requireActivity, so the fragment must be attached when the
 * view model is first read.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;




public final class ActivityViewModelStoreProvider extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStore>
        implements Function0<androidx.lifecycle.ViewModelStore> {
    final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override 
    public final androidx.lifecycle.ViewModelStore invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        androidx.lifecycle.ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }
}
