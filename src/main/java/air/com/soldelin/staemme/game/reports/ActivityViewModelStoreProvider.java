package air.com.soldelin.staemme.game.reports;

import V7.a_2;

import W7.o_2;

import androidx.activity.e_2;
import androidx.fragment.app.f_2;

/**
 * Supplies the hosting activity's store, so view models built with it outlive this fragment and
 * are shared across that activity. C2 must find an activity.
 */
public final class ActivityViewModelStoreProvider extends W7.p_2<androidx.lifecycle.d0_2>
        implements a_2<androidx.lifecycle.d0_2> {
    final f_2 fragment;

    public ActivityViewModelStoreProvider(f_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // V7.a_2
    public final androidx.lifecycle.d0_2 d() {
        e_2 activity = this.fragment.C2();
        o_2.b(activity, "requireActivity()");
        androidx.lifecycle.d0_2 store = activity.Z();
        o_2.b(store, "requireActivity().viewModelStore");
        return store;
    }
}
