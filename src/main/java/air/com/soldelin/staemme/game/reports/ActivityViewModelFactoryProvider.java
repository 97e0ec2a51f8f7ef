/*
 * Supplies the host activity's default ViewModelProvider.Factory to a fragment's lazily created
 * view models. Each invoke reads the activity again through requireActivity, so it may only run
 * while the fragment is attached; otherwise requireActivity throws IllegalStateException instead
 * of returning null.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;




public final class ActivityViewModelFactoryProvider extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelProvider.Factory>
        implements Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override 
    public final androidx.lifecycle.ViewModelProvider.Factory invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        androidx.lifecycle.ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
